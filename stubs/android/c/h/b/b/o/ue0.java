// Stand-in for a shrunk class of merged Maps SDK statics: BitmapDescriptorFactory's factory and
// CameraUpdateFactory.newLatLngZoom.
package c.h.b.b.o;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class ue0 {

    /** The IBitmapDescriptorFactory. */
    public static final c.h.b.b.q.g.d.a_2 c_4 = new c.h.b.b.q.g.d.a_2();

    /** CameraUpdateFactory.newLatLngZoom. */
    public static c.h.b.b.q.a_2 h(LatLng target, float zoom) {
        return new c.h.b.b.q.a_2(new c.h.b.b.k.c_2(new CameraPosition(target, zoom)));
    }
}
