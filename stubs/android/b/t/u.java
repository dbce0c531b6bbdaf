// Stand-in for a shrunk class of merged statics: Volley's newRequestQueue, the app's request
// headers, the checks of Play services and Glide (Preconditions), and the api.base setting the
// HTTP and image stand-ins share.
package b.t;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class u {

    /** Volley.newRequestQueue(Context): the one shared, started queue. */
    public static c.c.b.o Q(Context context) {
        return c.c.b.o.b();
    }

    /** The headers every request sends. */
    public static Map<String, String> h() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /** Preconditions.checkMainThread(String). */
    public static void R2(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Preconditions.checkNotNull(T, Object). */
    public static <T> T j(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Preconditions.checkNotNull(T). */
    public static <T> T l(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Glide's Preconditions.checkNotNull(T, String). */
    public static <T> T k(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * With the system property api.base set (e.g. http://127.0.0.1:8080), the scheme, host and port
     * of url are replaced by it; path and query are kept. Without it, or for a url with no host, url
     * is returned as it is.
     */
    public static String apiBase(String url) {
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(pathStart);
    }
}
