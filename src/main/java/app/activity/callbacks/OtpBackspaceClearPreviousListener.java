package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

/**
 * Clears the current OTP field and moves focus to the previous one
 * when the backspace key is pressed on the second OTP digit.
 */
public class OtpBackspaceClearPreviousListener implements View.OnKeyListener {

    public final ForgotPasswordOtpVerificationActivity activity;

    public OtpBackspaceClearPreviousListener(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The key action is not checked, so this runs on both key-down and key-up, repeating the
        // same clear and focus move.
        if (i == KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.otpBox2.setText("");
            activity.otpBox2.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.otpBox1.requestFocus();
        }
        // Returning false leaves the event unconsumed, so the field's own delete handling still
        // runs.
        return false;
    }
}
