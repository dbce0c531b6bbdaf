/*
 * Watches the text of the registration OTP boxes and only restyles etOtp6. Exactly one non-blank
 * character gets the selected background and anything else gets the unselected one.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpTextWatcher3 implements TextWatcher {
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpTextWatcher3(RegistrationMobileOtpVerificationActivity activity) {
        this.activity = activity;
    }

    /**
     * The before and during hooks are left empty because only the final text in afterTextChanged
     * is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "9" has length 1 and is marked selected, while "  " trims to 0 and "98" is 2,
        // so both are reset to unselected.
        if (s.toString().trim().length() == 1) {
            activity.etOtp6.setBackgroundResource(R.drawable.selected_edittext_bg);
        } else {
            activity.etOtp6.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
