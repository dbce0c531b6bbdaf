// Stand-in for the Maps SDK's CameraUpdate (com.google.android.gms.maps.CameraUpdate), under its
// shrunk name: a wrapped CameraPosition.
package c.h.b.b.q;

public class a_2 {

    public final c.h.b.b.k.a_2 a;

    public a_2(c.h.b.b.k.a_2 update) {
        a = update;
    }
}
