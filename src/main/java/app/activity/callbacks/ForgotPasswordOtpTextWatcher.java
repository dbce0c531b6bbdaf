/*
 * Watches the text of the forgot-password OTP boxes and acts on the final text. Exactly one
 * non-blank character marks otpBox4 as selected and moves focus to otpBox5.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpTextWatcher implements TextWatcher {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordOtpTextWatcher(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first makes a lone space count as empty: " " trims to length 0 and takes the
        // unselected branch, while "7" has length 1.
        if (s.toString().trim().length() == 1) {
            activity.otpBox5.requestFocus();
            activity.otpBox4.setBackgroundResource(R.drawable.selected_edittext_bg);
        } else {
            // This branch also covers text longer than one character, and focus stays where it is.
            activity.otpBox4.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
