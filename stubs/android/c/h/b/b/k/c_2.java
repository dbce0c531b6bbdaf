// Stand-in for Play services' ObjectWrapper (com.google.android.gms.dynamic) under a shrunk name:
// the handle holding one object.
package c.h.b.b.k;

public class c_2 implements a_2 {

    public final Object a;

    public c_2(Object value) {
        a = value;
    }
}
