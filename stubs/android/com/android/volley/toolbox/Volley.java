// Stand-in for Volley's Volley (com.android.volley.toolbox.Volley), in place of the real class:
// newRequestQueue hands out one shared, started queue of real Volley on its own HTTP stack, with each
// URL moved onto the api.base setting; replies reach the listeners on the main looper, Volley's
// default delivery.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    private static RequestQueue shared;

    /** Volley.newRequestQueue(Context): the one shared, started queue. */
    public static synchronized RequestQueue newRequestQueue(Context context) {
        // Volley itself builds and starts a new disk-cached queue on every call; here every later
        // call gets the first queue back.
        if (shared == null) {
            // Nothing is cached, so each request reaches the server.
            shared = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(Volley::apiBase)));
            shared.start();
        }
        return shared;
    }

    /**
     * With the system property api.base set (e.g. http://127.0.0.1:8080), the scheme, host and port
     * of url are replaced by it; path and query are kept. Without it, or for a url with no host, url
     * is returned as it is. The image stand-in reads its URLs through this too.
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
