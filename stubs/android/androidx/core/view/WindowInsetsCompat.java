// Stand-in for androidx.core's WindowInsetsCompat (androidx.core.view.WindowInsetsCompat): a wrapper of the platform WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

public class WindowInsetsCompat {

    public final Object mInsets;

    /**
     * Accepts any object without a check, and every getter casts it to WindowInsets, so null fails
     * on first use. The library's public constructor copies another WindowInsetsCompat instead.
     */
    public WindowInsetsCompat(Object insets) {
        mInsets = insets;
    }

    public int getSystemWindowInsetBottom() {
        return ((WindowInsets) mInsets).getSystemWindowInsetBottom();
    }

    public int getSystemWindowInsetLeft() {
        return ((WindowInsets) mInsets).getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetRight() {
        return ((WindowInsets) mInsets).getSystemWindowInsetRight();
    }

    public int getSystemWindowInsetTop() {
        return ((WindowInsets) mInsets).getSystemWindowInsetTop();
    }

    public boolean isConsumed() {
        return ((WindowInsets) mInsets).isConsumed();
    }

    /** Unwraps; null stays null. */
    public static Object unwrap(WindowInsetsCompat insets) {
        return insets == null ? null : insets.mInsets;
    }

    /** Wraps; null stays null. */
    public static WindowInsetsCompat wrap(Object insets) {
        return insets == null ? null : new WindowInsetsCompat(insets);
    }
}
