/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package dranetix.com.drivingschool;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="dranetix.com.drivingschool.permission.C2D_MESSAGE";
    }
}
