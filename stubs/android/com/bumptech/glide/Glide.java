// Stand-in for Glide (com.bumptech.glide.Glide): the entry point of image loading.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {

    private static Glide glide;

    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    /** The one instance. */
    public static synchronized Glide get(Context context) {
        // The context is ignored; Glide itself initialises from it, reading its modules.
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }

    public static RequestManager with(Context context) {
        return get(context).getRequestManagerRetriever().get(context);
    }
}
