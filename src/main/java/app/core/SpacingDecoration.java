/*
 * Gives every RecyclerView item the same padding on all four sides. The size is resolved once from
 * a dimension resource at construction.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingDecoration(Context context, int spacingDimen) {
        // getDimensionPixelSize converts the resource to whole pixels for this display.
        spacing = context.getResources().getDimensionPixelSize(spacingDimen);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        // Adjacent items each contribute their own offset, so a spacing of 8 px leaves 16 px
        // between items and 8 px at the list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
