// Stand-in for Volley's NetworkError (com.android.volley.NetworkError), under its shrunk name.
package c.c.b.n;

public class b_2 extends f {

    public b_2(Throwable cause) {
        super(cause);
    }
}
