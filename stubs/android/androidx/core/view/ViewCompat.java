// Stand-in for androidx.core's ViewCompat (androidx.core.view.ViewCompat).
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class ViewCompat {

    /** Lets the view apply the insets and returns what it leaves. */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets unwrapped = (WindowInsets) WindowInsetsCompat.unwrap(insets);
        if (unwrapped == null) {
            return insets;
        }
        WindowInsets result = view.onApplyWindowInsets(unwrapped);
        return result == unwrapped ? insets : WindowInsetsCompat.wrap(result);
    }
}
