// Stand-in for androidx.core's OnApplyWindowInsetsListener (androidx.core.view), under its shrunk
// name.
package b.g.l;

import android.view.View;

public interface i {
    q a(View view, q insets);
}
