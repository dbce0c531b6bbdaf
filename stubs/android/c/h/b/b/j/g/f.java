// Stand-in for Play services' Api (com.google.android.gms.common.api.Api) under a shrunk name: a
// token naming one API a client asks for.
package c.h.b.b.j.g;

public class f {

    public f(String name) {
    }
}
