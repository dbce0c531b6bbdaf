// Stand-in for Volley's TimeoutError (com.android.volley.TimeoutError), under its shrunk name.
package c.c.b.n;

public class e extends f {

    public e(Throwable cause) {
        super(cause);
    }
}
