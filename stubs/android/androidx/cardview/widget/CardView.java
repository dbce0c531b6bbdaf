// Stand-in for androidx's CardView (androidx.cardview.widget.CardView): a plain FrameLayout; the
// rounded corners and shadow are left out.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
