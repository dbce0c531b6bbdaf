package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

/**
 * Clears the current OTP field and moves focus to the previous one
 * when the backspace key is pressed on the third OTP digit.
 */
public class OtpBackspaceClearCurrentListener implements View.OnKeyListener {

    public final ForgotPasswordOtpVerificationActivity activity;

    public OtpBackspaceClearCurrentListener(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The key action is not checked, so both the down and up events clear the third box and
        // move focus to the second.
        if (i == KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.otpBox3.setText("");
            activity.otpBox3.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.otpBox2.requestFocus();
        }
        // Returning false lets the event continue to the field's default handling.
        return false;
    }
}
