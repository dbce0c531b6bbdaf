// Stand-in for Volley's ServerError (com.android.volley.ServerError), under its shrunk name: any
// HTTP 4xx/5xx reply.
package c.c.b.n;

public class d_2 extends f {

    public d_2(Throwable cause) {
        super(cause);
    }
}
