/*
 * Closes the given dialog on click; the AddressAdapter passed to the constructor is not kept.
 */
package app.ui;

/**
 * Dismisses the dialog.
 */
public class DialogDismissListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;

    public DialogDismissListener(AddressAdapter screen, android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
