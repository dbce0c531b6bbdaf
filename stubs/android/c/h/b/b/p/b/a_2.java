// Stand-in for Play services' Places (com.google.android.gms.location.places), under its shrunk
// name: only its API token.
package c.h.b.b.p.b;

public class a_2 {

    /** Places API. */
    public static final com.google.android.gms.common.api.Api c = new com.google.android.gms.common.api.Api("Places.API");
}
