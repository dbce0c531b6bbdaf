/*
 * Confirm-button listener for a dialog on ProductListScreen. It closes the dialog, then asks the
 * screen to change the cart quantity for the stored choice, or, with no network, shows a long
 * toast instead.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public class ConfirmClickListener implements View.OnClickListener {
    public final ProductListScreen owner;
    public final Dialog dialog;
    public final String choice;

    public ConfirmClickListener(ProductListScreen owner, Dialog dialog, String choice) {
        this.owner = owner;
        this.dialog = dialog;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the network check, so it closes on both paths.
        dialog.dismiss();
        if (owner.atClass.isNetworkAvailable(owner.context)) {
            ProductListScreen.changeCartQuantity(owner, choice, "0");
        } else {
            Toast.makeText(owner.context, "Please check your internet connection & try again",
                    Toast.LENGTH_LONG).show();
        }
    }
}
