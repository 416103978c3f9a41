// Stand-in for EZPermission (not served on Maven Central): it only checks permissions, it shows no system dialog.
package cn.ezandroid.ezpermission;

/** Told the outcome of a permission request. */
public interface c {

    /** Every asked permission is granted. */
    void a();

    /** The group is granted. */
    void a(b permission);

    /** The group is denied; never says whether the user asked not to be asked again. */
    void a(b permission, boolean never);
}
