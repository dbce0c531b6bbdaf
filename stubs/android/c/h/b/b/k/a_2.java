// Stand-in for Play services' IObjectWrapper (com.google.android.gms.dynamic), under its shrunk
// name: an opaque handle passed to a map delegate.
package c.h.b.b.k;

public interface a_2 {
}
