// Stand-in for Play services' GooglePlayServicesUtilLight (com.google.android.gms.common), under its
// shrunk name.
package c.h.b.b.j;

public class d0 {

    /** isUserRecoverableError: missing, updating, update required, invalid. */
    public static boolean c(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
