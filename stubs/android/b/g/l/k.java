// Stand-in for androidx.core's ViewCompat (androidx.core.view.ViewCompat), under its shrunk name.
package b.g.l;

import android.view.View;
import android.view.WindowInsets;

public class k {

    /** onApplyWindowInsets: lets the view apply the insets and returns what it leaves. */
    public static q F(View view, q insets) {
        WindowInsets unwrapped = (WindowInsets) q.f(insets);
        if (unwrapped == null) {
            return insets;
        }
        WindowInsets result = view.onApplyWindowInsets(unwrapped);
        return result == unwrapped ? insets : q.g(result);
    }
}
