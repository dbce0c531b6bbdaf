/*
 * Handles the positive button of the contact confirmation dialog: it closes the dialog first, then
 * dials the contact number only when the activity's static permission check returns true.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Dismisses the dialog and dials when requestCallPermission returns true.
 */
public class ContactUsConfirmDialogListener implements DialogInterface.OnClickListener {

    public final ContactUsActivity activity;

    public ContactUsConfirmDialogListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // When the check returns false, nothing is dialed from this listener.
        if (ContactUsActivity.requestCallPermission(activity)) {
            activity.dialContactNumber();
        }
    }
}
