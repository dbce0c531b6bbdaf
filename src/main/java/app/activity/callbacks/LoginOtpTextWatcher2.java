/*
 * Watches the fourth OTP box. After each edit it moves focus to the fifth box when the box holds
 * one character; otherwise it marks the fourth box unselected.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpTextWatcher2 implements TextWatcher
{
    public final LoginOtpVerificationActivity activity;

    public LoginOtpTextWatcher2(LoginOtpVerificationActivity activity)
    {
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

        // The trimmed length must be exactly 1. "3" moves focus to the fifth box and marks the
        // fourth selected, while "", " " or "34" only reset the background.
        if(s.toString().trim().length()==1) {
            activity.otpInput5.requestFocus();
            activity.otpInput4.setBackgroundResource(R.drawable.selected_edittext_bg);

        } else {
            activity.otpInput4.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
