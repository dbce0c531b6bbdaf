// Stand-in for the Maps SDK's OnMapReadyCallback (com.google.android.gms.maps), under its shrunk name.
package c.h.b.b.q;

public interface d_2 {
    /** onMapReady. */
    void n(b_2 map);
}
