// Stand-in for Play services' OnSuccessListener (com.google.android.gms.tasks), under its shrunk name.
package c.h.b.b.s;

public interface c_2<T> {
    void a(T result);
}
