// Stand-in for Volley's StringRequest (com.android.volley.toolbox.StringRequest), under its shrunk
// name: a real StringRequest whose params are m(), whose headers are l(), and whose Volley errors
// reach the app's listener as the shrunk error types.
package c.c.b.p;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

import c.c.b.j;
import c.c.b.n.f;

public class b_2 extends StringRequest {

    public b_2(int method, String url, j.b_2<String> listener, j.a_2 errorListener) {
        super(method, url,
                response -> {
                    if (listener != null) listener.a(response);
                },
                error -> {
                    if (errorListener != null) errorListener.a(toShrunk(error));
                });
    }

    /** Request.getParams(): the form fields, read when the request is sent. */
    public Map<String, String> m() {
        return null;
    }

    /** Request.getHeaders(). */
    public Map<String, String> l() {
        return Collections.emptyMap();
    }

    @Override
    protected Map<String, String> getParams() {
        return m();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = l();
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    static f toShrunk(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return new c.c.b.n.c_2(error);
        }
        if (error instanceof NetworkError) {
            return new c.c.b.n.b_2(error);
        }
        if (error instanceof ServerError
                || (error.networkResponse != null && error.networkResponse.statusCode >= 400)) {
            return new c.c.b.n.d_2(error);
        }
        if (error instanceof TimeoutError) {
            return new c.c.b.n.e(error);
        }
        return new f(error);
    }
}
