// Stand-in for the whinc star bar (com.whinc.widget.ratingbar.RatingBar): a plain horizontal
// LinearLayout holding whatever the layout puts in it; the stars are left out.
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
