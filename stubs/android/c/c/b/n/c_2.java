// Stand-in for Volley's NoConnectionError (com.android.volley.NoConnectionError), under its shrunk name.
package c.c.b.n;

public class c_2 extends b_2 {

    public c_2(Throwable cause) {
        super(cause);
    }
}
