/*
 * Click listener that dismisses the dialog it was built with when its view is tapped.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class ProductDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ProductDialogDismissListener(ProductListScreen productListScreen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
