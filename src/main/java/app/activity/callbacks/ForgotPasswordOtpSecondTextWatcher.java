/*
 * Advances forgot-password OTP entry from the second box to the third once it holds one character,
 * and sets the second box's background to match.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpSecondTextWatcher implements TextWatcher {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordOtpSecondTextWatcher(ForgotPasswordOtpVerificationActivity activity) {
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
        // Exactly one non-blank character after trimming moves focus to otpBox3. Clearing the box,
        // or leaving a lone space, restores the not-selected background and keeps focus where it
        // is.
        if (s.toString().trim().length() == 1) {
            activity.otpBox3.requestFocus();
            activity.otpBox2.setBackgroundResource(R.drawable.selected_edittext_bg);

        } else {
            activity.otpBox2.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
