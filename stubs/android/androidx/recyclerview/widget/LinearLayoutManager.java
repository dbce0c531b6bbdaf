// Stand-in for androidx LinearLayoutManager (androidx.recyclerview.widget.LinearLayoutManager).
package androidx.recyclerview.widget;

import android.content.Context;

/** Rows one after another, down (VERTICAL) or across (HORIZONTAL). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; the library lays rows out from the end when it is true.
        mOrientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    /** -1 when no row shows. */
    public int findFirstVisibleItemPosition() {
        return mRecyclerView == null ? -1 : mRecyclerView.visibleRange()[0];
    }
}
