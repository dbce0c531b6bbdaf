// Stand-in for Volley's Response (com.android.volley.Response), under its shrunk name: only the
// outer of the two listener interfaces.
package c.c.b;

public class j {

    /** Response.ErrorListener: gets the failure, on the main thread. */
    public interface a_2 {
        void a(c.c.b.n.f error);
    }

    /** Response.Listener: gets the parsed response, on the main thread. */
    public interface b_2<T> {
        void a(T response);
    }
}
