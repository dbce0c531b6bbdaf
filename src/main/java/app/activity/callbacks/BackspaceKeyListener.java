/*
 * Handles the delete key for the registration OTP boxes. On backspace it empties etOtp5, restores
 * its unselected background and moves focus back to etOtp4.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class BackspaceKeyListener implements View.OnKeyListener {
    public final RegistrationMobileOtpVerificationActivity activity;

    public BackspaceKeyListener(RegistrationMobileOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.etOtp5.setText("");
            activity.etOtp5.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.etOtp4.requestFocus();
        }
        // Returning false leaves the key event unconsumed, so the focused view still runs its own
        // delete handling.
        return false;
    }
}
