// Stand-in for the Maps SDK's SupportMapFragment (com.google.android.gms.maps.SupportMapFragment): a
// fragment showing a plain coloured box with the marker's position in place of a map. Its map (a
// GoogleMap that records markers and camera) is made with the view; getMapAsync callbacks then get
// it on the main thread. A test reads the map through map().
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The helper holding the map delegate once it exists, and the callbacks waiting for it. */
    public final b_2 Z = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout box = new FrameLayout(inflater.getContext());
        box.setBackgroundColor(Color.rgb(0xD8, 0xEB, 0xD0));
        TextView label = new TextView(inflater.getContext());
        label.setTextColor(Color.rgb(0x20, 0x30, 0x20));
        label.setGravity(Gravity.CENTER);
        label.setText("Map");
        box.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (Z.a == null) {
            Z.a = new a_2(new MapDelegate(new GoogleMap()));
        }
        MapDelegate delegate = ((a_2) Z.a).b_4;
        GoogleMap.Delegate state = delegate.map.a;
        state.onChange = () -> {
            // The label shows the last marker added; the recorded camera position is never drawn.
            if (!state.markers.isEmpty()) {
                GoogleMap.Marker marker = state.markers.get(state.markers.size() - 1);
                label.setText("Map\n" + marker.position.latitude + ", " + marker.position.longitude);
            }
        };
        for (OnMapReadyCallback callback : new ArrayList<>(Z.h)) {
            delegate.f5(new c.h.b.b.q.i(callback));
        }
        Z.h.clear();
        return box;
    }

    /** The map, or null before the view is made. */
    public GoogleMap map() {
        return Z.a == null ? null : ((a_2) Z.a).b_4.map;
    }

    /** The fragment's map delegate (LifecycleDelegate). */
    public static class a_2 implements c.h.b.b.k.b_2 {
        public final MapDelegate b_4;

        public a_2(MapDelegate delegate) {
            b_4 = delegate;
        }
    }

    /** The lifecycle helper: the delegate once it exists, else the callbacks waiting for it. */
    public static class b_2 {
        public c.h.b.b.k.b_2 a;
        public final List<OnMapReadyCallback> h = new ArrayList<>();
    }

    /** IMapFragmentDelegate: hands out the one map of this fragment. */
    public static class MapDelegate {
        public final GoogleMap map;

        public MapDelegate(GoogleMap map) {
            this.map = map;
        }

        /** getMapAsync: the callback gets the map on the main thread. */
        public void f5(c.h.b.b.q.i binder) {
            MAIN.post(() -> binder.a.onMapReady(map));
        }
    }
}
