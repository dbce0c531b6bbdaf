// Stand-in for the Maps SDK's callback binder of getMapAsync (com.google.android.gms.maps), under its
// shrunk name: carries the ready callback to the map delegate.
package c.h.b.b.q;

import com.google.android.gms.maps.OnMapReadyCallback;

public class i {

    public final OnMapReadyCallback a;

    public i(OnMapReadyCallback callback) {
        a = callback;
    }
}
