// Stand-in for Glide's RequestManagerRetriever (com.bumptech.glide.manager), under a shrunk name.
package c.d.a;

import android.content.Context;

public class k {

    private final i manager = new i();

    /** get(FragmentActivity) and get(Context): one manager for all. */
    public i c(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        return manager;
    }
}
