// Stand-in for the Maps SDK's callback binder of getMapAsync (com.google.android.gms.maps), under its
// shrunk name: carries the ready callback to the map delegate.
package c.h.b.b.q;

public class i {

    public final d_2 a;

    public i(d_2 callback) {
        a = callback;
    }
}
