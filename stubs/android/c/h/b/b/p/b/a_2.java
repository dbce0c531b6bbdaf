// Stand-in for Play services' Places (com.google.android.gms.location.places), under its shrunk
// name: only its API token.
package c.h.b.b.p.b;

public class a_2 {

    /** Places API. */
    public static final c.h.b.b.j.g.f c = new c.h.b.b.j.g.f("Places.API");
}
