/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package sa.edu.daldanex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="sa.edu.daldanex.permission.C2D_MESSAGE";
    }
}
