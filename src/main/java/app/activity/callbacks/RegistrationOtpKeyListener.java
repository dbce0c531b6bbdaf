/*
 * On a delete key, empties the second registration OTP box, resets its background and returns
 * focus to the first box.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpKeyListener implements View.OnKeyListener {
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpKeyListener(RegistrationMobileOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The event action is not checked, so both halves of a key press run this. Returning false
        // leaves the key for the view's own handling as well.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            //this is for backspace
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.etOtp2.setText("");
            activity.etOtp2.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.etOtp1.requestFocus();
        }
        return false;
    }
}
