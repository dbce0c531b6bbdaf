/*
 * Watches the fifth registration OTP box. It marks the box selected on every text change, then
 * after each change either moves focus to the sixth box or marks the fifth unselected.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpFieldWatcher implements TextWatcher
{
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpFieldWatcher(RegistrationMobileOtpVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.etOtp5.setBackgroundResource(R.drawable.selected_edittext_bg);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Exactly one non-blank character is required. "4" moves focus to the sixth box, while "",
        // " " (trims to 0) or "45" keep focus here and switch to the unselected background.
        if(s.toString().trim().length()==1) {
            activity.etOtp6.requestFocus();
            activity.etOtp5.setBackgroundResource(R.drawable.selected_edittext_bg);

        } else {
            activity.etOtp5.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
