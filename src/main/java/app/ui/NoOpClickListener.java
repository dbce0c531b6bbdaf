/*
 * Click handler that ignores every click; the wishlist adapter argument is not stored.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener{
    public NoOpClickListener(WishlistAdapter wishlistAdapter) {
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing
    }
}
