/*
 * Handles window insets for a ViewPager. The pager first applies the insets itself, then hands the
 * result to each child in turn, and for each side it keeps the smallest system window inset any
 * child leaves after dispatch. The pager then reports insets whose system window part is that
 * per-side minimum, so a side counts as used to the degree the child that used most of it did.
 * mTempRect is the scratch rectangle holding the four running minimums.
 */
package androidx.viewpager.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Passes the window insets on to every child of the pager and applies the smallest insets they leave.
 */
public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {

    public final Rect mTempRect;
    public final ViewPager viewPager;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {

        // The Rect is reused on every call.
        WindowInsetsCompat result = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // Insets already consumed are returned as they are, and no child sees them.
        if (result.isConsumed()) return result;
        // Starts from the pager's own insets; each child can only lower a side.
        mTempRect.left = result.getSystemWindowInsetLeft();
        mTempRect.top = result.getSystemWindowInsetTop();
        mTempRect.right = result.getSystemWindowInsetRight();
        mTempRect.bottom = result.getSystemWindowInsetBottom();
        int count = viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View vi = viewPager.getChildAt(i);
            WindowInsets platformInsets = (WindowInsets) WindowInsetsCompat.unwrap(result);
            // Every child gets the pager's insets, not what an earlier child left.
            WindowInsets dispatched = vi.dispatchApplyWindowInsets(platformInsets);
            // A new copy is taken only when the child hands back different insets, so the minimum
            // below is read from what that child left.
            if (dispatched != platformInsets) {
                platformInsets = new WindowInsets(dispatched);
            }
            final WindowInsetsCompat vq = WindowInsetsCompat.wrap(platformInsets);
            // Example: the pager's left inset is 24, the first child leaves 24 and the second
            // leaves 0; the left side ends at 0.
            mTempRect.left = Math.min(vq.getSystemWindowInsetLeft(), mTempRect.left);
            mTempRect.top = Math.min(vq.getSystemWindowInsetTop(), mTempRect.top);
            mTempRect.right = Math.min(vq.getSystemWindowInsetRight(), mTempRect.right);
            mTempRect.bottom = Math.min(vq.getSystemWindowInsetBottom(), mTempRect.bottom);
        }

        // Only the system window insets are replaced; the rest of result is kept.
        return new WindowInsetsCompat(((WindowInsets) result.mInsets).replaceSystemWindowInsets(
                mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom));
    }

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.mTempRect = new Rect();
    }
}
