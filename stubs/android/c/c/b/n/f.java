// Stand-in for Volley's VolleyError (com.android.volley.VolleyError), under its shrunk name.
package c.c.b.n;

public class f extends Exception {

    public f(Throwable cause) {
        super(cause);
    }
}
