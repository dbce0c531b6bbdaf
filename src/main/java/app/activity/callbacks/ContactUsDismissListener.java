/*
 * Closes whichever dialog it is attached to on click and does nothing else; the held activity is
 * never read in onClick.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Dismisses the confirmation dialog when the user taps cancel.
 */
public class ContactUsDismissListener implements DialogInterface.OnClickListener {

    public final ContactUsActivity activity;

    public ContactUsDismissListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissal goes through the passed interface, so the listener needs no reference to the
        // dialog itself.
        dialogInterface.dismiss();
    }
}
