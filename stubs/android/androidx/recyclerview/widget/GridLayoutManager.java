// Stand-in for androidx GridLayoutManager (androidx.recyclerview.widget.GridLayoutManager).
package androidx.recyclerview.widget;

import android.content.Context;

/** Rows in a grid of spanCount equal columns (or rows, when horizontal). */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }
}
