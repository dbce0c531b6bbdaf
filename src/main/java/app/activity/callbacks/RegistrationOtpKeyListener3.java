/*
 * Backspace handler for the registration OTP boxes. It empties etOtp6, resets its unselected
 * background and moves focus back to etOtp5.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpKeyListener3 implements View.OnKeyListener {
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpKeyListener3(RegistrationMobileOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.etOtp6.setText("");
            activity.etOtp6.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.etOtp5.requestFocus();
        }
        // Returning false lets the framework continue its own handling of the same key event.
        return false;
    }
}
