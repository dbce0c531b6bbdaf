// Stand-in for the Maps SDK's GoogleMap (com.google.android.gms.maps.GoogleMap): no map is drawn;
// the delegate a records the markers added and where the camera was put.
// A test reads them from the map fragment: ((SupportMapFragment) f).map().a.markers / .camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public final Delegate a = new Delegate();
    private final UiSettings uiSettings = new UiSettings(new UiSettings.Delegate());

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The map's state. */
    public static class Delegate {
        public final List<Marker> markers = new ArrayList<>();
        /** Where the camera was last moved or animated to; null before. */
        public CameraPosition camera;
        /** Told of each marker added (the map view shows it). */
        public Runnable onChange;

        /** addMarker. */
        public c.h.b.b.q.g.d.d_2 o7(c.h.b.b.q.g.b_2 options) {
            // Only the options' LatLng b_4 is kept; the other marker options the Maps SDK carries
            // are dropped.
            Marker marker = new Marker(options.b_4);
            markers.add(marker);
            if (onChange != null) {
                onChange.run();
            }
            return marker;
        }

        /** moveCamera. */
        public void T4(c.h.b.b.k.a_2 update) {
            camera = (CameraPosition) ((c.h.b.b.k.c_2) update).a;
            if (onChange != null) {
                onChange.run();
            }
        }

        /** animateCamera: lands at once. */
        public void S4(c.h.b.b.k.a_2 update) {
            T4(update);
        }
    }

    /** A marker on the map. */
    public static class Marker implements c.h.b.b.q.g.d.d_2 {
        public final LatLng position;

        public Marker(LatLng position) {
            this.position = position;
        }
    }
}
