/*
 * Closes the dialog it was built with when the view is clicked; the controller passed to the
 * constructor is not kept.
 */
package app.ui;

/**
 * Dismiss cart-related dialog.
 */
public class CartDialogDismissListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;

    public CartDialogDismissListener(ProductListScreen controller, android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
