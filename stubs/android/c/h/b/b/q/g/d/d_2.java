// Stand-in for the Maps SDK's IMarkerDelegate (com.google.android.gms.maps.model.internal), under its
// shrunk name.
package c.h.b.b.q.g.d;

public interface d_2 {
}
