// Stand-in for Play services' LifecycleDelegate (com.google.android.gms.dynamic), under its shrunk
// name: what a map fragment hands its work to.
package c.h.b.b.k;

public interface b_2 {
}
