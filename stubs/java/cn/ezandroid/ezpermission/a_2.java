// Stand-in for EZPermission (not served on Maven Central): it only checks permissions, it shows no system dialog.
package cn.ezandroid.ezpermission;

import android.content.Context;
import android.content.pm.PackageManager;

/** A request for one permission group. */
public class a_2 {

    private final b group;

    private a_2(b group) {
        this.group = group;
    }

    /** A request for the given group. */
    public static a_2 a(b group) {
        return new a_2(group);
    }

    /** Whether every permission of the group is granted. */
    public boolean a(Context context) {
        for (String permission : group.permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Tells the callback whether the group is granted. */
    public void a(Context context, c callback) {
        if (a(context)) {
            callback.a(group);
        } else {
            callback.a(group, false);
        }
    }
}
