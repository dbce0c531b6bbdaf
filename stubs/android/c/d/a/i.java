// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager), under a shrunk name.
package c.d.a;

public class i {

    /** load(String): a request for the image at this URL. */
    public h j(String url) {
        return new h(url);
    }
}
