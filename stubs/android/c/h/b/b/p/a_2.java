// Stand-in for Play services' LocationServices (com.google.android.gms.location), under its shrunk
// name: only its API token.
package c.h.b.b.p;

public class a_2 {

    /** LocationServices.API. */
    public static final com.google.android.gms.common.api.Api c = new com.google.android.gms.common.api.Api("LocationServices.API");
}
