// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions), under a
// shrunk name: the placeholder of a request.
package c.d.a;

public class g {

    /** Drawable resource shown until the image is there; 0 for none. */
    public int placeholder;

    /** placeholder(int): returns this same request. */
    public g e(int drawableId) {
        placeholder = drawableId;
        return this;
    }
}
