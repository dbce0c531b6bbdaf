// Stand-in for the Maps SDK's BitmapDescriptor (com.google.android.gms.maps.model), under its shrunk
// name: a marker icon.
package c.h.b.b.q.g;

public class a_2 {

    public a_2(c.h.b.b.k.a_2 image) {
    }
}
