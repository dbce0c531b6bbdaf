/*
 * Backspace handler for the login OTP boxes. It clears otpInput6, resets its background to
 * unselected and sends focus back to otpInput5.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpKeyListener3 implements View.OnKeyListener {
    public final LoginOtpVerificationActivity activity;

    public LoginOtpKeyListener3(LoginOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.otpInput6.setText("");
            activity.otpInput6.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.otpInput5.requestFocus();
        }
        // False keeps the event unconsumed, so the view's default delete behaviour still applies
        // after the clearing above.
        return false;
    }
}
