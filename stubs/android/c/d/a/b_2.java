// Stand-in for Glide (com.bumptech.glide.Glide), under its shrunk name: the entry point of image
// loading.
package c.d.a;

import android.content.Context;

public class b_2 {

    private static b_2 glide;

    /** The request manager retriever (getRequestManagerRetriever()). */
    public final k g = new k();

    /** Glide.get(Context): the one instance. */
    public static synchronized b_2 b(Context context) {
        if (glide == null) {
            glide = new b_2();
        }
        return glide;
    }

    /** Glide.with(Context). */
    public static i d(Context context) {
        return b(context).g.c(context);
    }
}
