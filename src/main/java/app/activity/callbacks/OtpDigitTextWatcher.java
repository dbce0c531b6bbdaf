/*
 * Watches the third OTP box: once it holds exactly one non-space character, focus moves to the
 * fourth box and the third box gets the selected background. Any other content, including an empty
 * box, restores the unselected background and leaves focus where it is.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

/**
 * Listens for text changes on the third OTP digit, advancing focus
 * to the fourth box and updating the background styling.
 */
public class OtpDigitTextWatcher implements TextWatcher {

    public final ForgotPasswordOtpVerificationActivity activity;

    public OtpDigitTextWatcher(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // trim() drops surrounding spaces, so a single space counts as empty, and a pasted "12"
        // (length 2) stays on this box with the unselected background.
        if (s.toString().trim().length() == 1) {
            activity.otpBox4.requestFocus();
            activity.otpBox3.setBackgroundResource(R.drawable.selected_edittext_bg);
        } else {
            activity.otpBox3.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
