// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions): the
// placeholder of a request.
package com.bumptech.glide.request;

public class BaseRequestOptions<T extends BaseRequestOptions<T>> {

    /** Drawable resource shown until the image is there; 0 for none. */
    public int placeholder;

    /** Returns this same request. */
    @SuppressWarnings("unchecked")
    public T placeholder(int drawableId) {
        placeholder = drawableId;
        return (T) this;
    }
}
