// Stand-in for the simpleitemdecoration library's GridDividerItemDecoration
// (com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration).
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines between the cells of a grid of numColumns columns: the vertical divider between
 * neighbouring columns, the horizontal divider between rows.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Drawable mHorizontalDivider;
    public final Drawable mVerticalDivider;
    public final int mNumColumns;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        mHorizontalDivider = horizontalDivider;
        mVerticalDivider = verticalDivider;
        mNumColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(position % mNumColumns == 0 ? 0 : Math.max(0, mVerticalDivider.getIntrinsicWidth()),
                position < mNumColumns ? 0 : Math.max(0, mHorizontalDivider.getIntrinsicHeight()), 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int lastRowStart = count - 1 - (count - 1) % mNumColumns;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (i % mNumColumns != mNumColumns - 1 && i != count - 1) {
                mVerticalDivider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + Math.max(0, mVerticalDivider.getIntrinsicWidth()), child.getBottom());
                mVerticalDivider.draw(canvas);
            }
            if (i < lastRowStart) {
                mHorizontalDivider.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight(), child.getBottom() + Math.max(0, mHorizontalDivider.getIntrinsicHeight()));
                mHorizontalDivider.draw(canvas);
            }
        }
    }
}
