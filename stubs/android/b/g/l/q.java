// Stand-in for androidx.core's WindowInsetsCompat (androidx.core.view.WindowInsetsCompat), under its
// shrunk name: a wrapper of the platform WindowInsets.
package b.g.l;

import android.view.WindowInsets;

public class q {

    public final Object a;

    public q(Object insets) {
        a = insets;
    }

    /** System window inset, bottom. */
    public int a() {
        return ((WindowInsets) a).getSystemWindowInsetBottom();
    }

    /** System window inset, left. */
    public int b() {
        return ((WindowInsets) a).getSystemWindowInsetLeft();
    }

    /** System window inset, right. */
    public int c() {
        return ((WindowInsets) a).getSystemWindowInsetRight();
    }

    /** System window inset, top. */
    public int d() {
        return ((WindowInsets) a).getSystemWindowInsetTop();
    }

    /** isConsumed. */
    public boolean e() {
        return ((WindowInsets) a).isConsumed();
    }

    /** Unwraps; null stays null. */
    public static Object f(q insets) {
        return insets == null ? null : insets.a;
    }

    /** Wraps; null stays null. */
    public static q g(Object insets) {
        return insets == null ? null : new q(insets);
    }
}
