// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager).
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {

    /** A request for the image at this URL. */
    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(url);
    }
}
