// Stand-in for Volley's RequestQueue under a shrunk name: hands each request to one shared, started
// queue of real Volley (com.android.volley.RequestQueue) on its own HTTP stack, with each URL moved
// onto the api.base setting; replies reach the listeners on the main looper, Volley's default delivery.
package c.c.b;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

public class o {

    private static o shared;

    public final RequestQueue queue;

    private o() {
        // Nothing is cached, so each request reaches the server.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(b.t.u::apiBase)));
        queue.start();
    }

    public static synchronized o b() {
        if (shared == null) {
            shared = new o();
        }
        return shared;
    }

    /** RequestQueue.add(Request). */
    public Request<?> a(Request<?> request) {
        return queue.add(request);
    }
}
