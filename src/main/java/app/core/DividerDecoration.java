/*
 * Draws a horizontal divider under every visible RecyclerView child. The key chosen at
 * construction selects the drawable, and onDraw positions it on each layout pass.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;


    public DividerDecoration(Context context,String key) {
        // Key "1" selects line_divider and "2" selects divider_grey.
        if(key.equals("1")) {
            divider = context.getResources().getDrawable(R.drawable.line_divider);
        }else if(key.equals("2")){
            divider = context.getResources().getDrawable(R.drawable.divider_grey);
        }
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // The divider spans the list's width inside its padding. For example, width 400 with 16 px
        // padding on each side gives left 16 and right 384.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, bottom 120 with margin 8 gives top 128.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            // One drawable is reused for every child, so its bounds are reset before each draw.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
