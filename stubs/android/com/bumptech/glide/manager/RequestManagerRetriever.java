// Stand-in for Glide's RequestManagerRetriever (com.bumptech.glide.manager.RequestManagerRetriever).
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {

    private final RequestManager manager = new RequestManager();

    /** One manager for every context. */
    public RequestManager get(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        // Glide ties managers to activity or fragment lifecycles; none here.
        return manager;
    }
}
