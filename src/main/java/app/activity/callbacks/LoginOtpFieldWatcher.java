/*
 * Watches the fifth OTP box. It marks the box selected on every text change, then after each
 * change either moves focus to the sixth box or marks the fifth unselected.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpFieldWatcher implements TextWatcher
{
    public final LoginOtpVerificationActivity activity;

    public LoginOtpFieldWatcher(LoginOtpVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.otpInput5.setBackgroundResource(R.drawable.selected_edittext_bg);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Only exactly one non-blank character counts. "7" moves focus on, while "", " " (trims to
        // 0) or "78" keep focus here and switch to the unselected background.
        if(s.toString().trim().length()==1) {
            activity.otpInput6.requestFocus();
            activity.otpInput5.setBackgroundResource(R.drawable.selected_edittext_bg);

        } else {
            activity.otpInput5.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
