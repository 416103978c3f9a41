// Stand-in for EZPermission (not served on Maven Central): it only checks permissions, it shows no system dialog.
package cn.ezandroid.ezpermission;

import android.Manifest;

/** A group of permissions asked for together. */
public class b {

    /** Storage: reading and writing external storage. */
    public static final b i = new b(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    final String[] permissions;

    private b(String... permissions) {
        this.permissions = permissions;
    }
}
