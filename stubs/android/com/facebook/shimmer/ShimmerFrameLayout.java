// Stand-in for Facebook's ShimmerFrameLayout (com.facebook.shimmer): a plain FrameLayout; the
// shimmer animation is left out.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
