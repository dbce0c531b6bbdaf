// Stand-in for the Maps SDK's UiSettings (com.google.android.gms.maps.UiSettings): three on/off map controls, recorded.
package com.google.android.gms.maps;

public class UiSettings {

    public final Delegate a;

    public UiSettings(Delegate delegate) {
        a = delegate;
    }

    /** The settings of one map. */
    public static class Delegate {
        public boolean zoomControls = true;
        public boolean mapToolbar = true;
        public boolean myLocationButton = true;

        public void k7(boolean enabled) {
            zoomControls = enabled;
        }

        public void D7(boolean enabled) {
            mapToolbar = enabled;
        }

        public void O3(boolean enabled) {
            myLocationButton = enabled;
        }
    }
}
