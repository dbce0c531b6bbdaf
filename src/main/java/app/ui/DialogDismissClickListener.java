/*
 * Closes the dialog given at construction on tap; the CartProductAdapter argument is not stored.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener{

    public final Dialog dialog;

    public DialogDismissClickListener(CartProductAdapter owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
