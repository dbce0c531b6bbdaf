/*
 * Tracks the text of the login OTP boxes and only updates otpInput6's background. Exactly one
 * non-blank character gets the selected background and anything else gets the unselected one;
 * focus is not moved.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpTextWatcher3 implements TextWatcher {
    public final LoginOtpVerificationActivity activity;

    public LoginOtpTextWatcher3(LoginOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "4" gives length 1 and the selected background, while "" or " " trims to 0 and
        // "45" is 2, so both get the unselected one.
        if (s.toString().trim().length() == 1) {
            activity.otpInput6.setBackgroundResource(R.drawable.selected_edittext_bg);
        } else {
            activity.otpInput6.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
