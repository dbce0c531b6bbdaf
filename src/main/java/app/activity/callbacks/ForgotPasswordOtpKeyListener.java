/*
 * Clears the first forgot-password OTP box whenever a delete key event reaches the view this
 * listener is attached to.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

public class ForgotPasswordOtpKeyListener implements View.OnKeyListener {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordOtpKeyListener(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The event action is not checked, so both the down and the up event of one press clear
        // otpBox1.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            //this is for backspace
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.otpBox1.setText("");
        }
        return false;
    }
}
