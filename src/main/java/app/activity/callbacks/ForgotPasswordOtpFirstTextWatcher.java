/*
 * Moves forgot-password OTP entry from the first box to the second once one character is present,
 * and sets the first box's background to match.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpFirstTextWatcher implements TextWatcher {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordOtpFirstTextWatcher(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // A trimmed length of exactly 1, such as after typing 7, moves focus to otpBox2. Empty,
        // whitespace-only or longer text keeps focus and shows the not-selected background.
        if (s.toString().trim().length() == 1) {
            activity.otpBox2.requestFocus();
            activity.otpBox1.setBackgroundResource(R.drawable.selected_edittext_bg);

        } else {
            activity.otpBox1.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
