// Stand-in for Play services' OnFailureListener (com.google.android.gms.tasks), under its shrunk name.
package c.h.b.b.s;

public interface b_2 {
    void b(Exception e);
}
