/*
 * Watches the fourth registration OTP box. After each edit it moves focus to the fifth box when
 * the box holds one character; otherwise it marks the fourth box unselected.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpTextWatcher2 implements TextWatcher
{
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpTextWatcher2(RegistrationMobileOtpVerificationActivity activity)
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

        // The trimmed length must be exactly 1. "2" moves focus to the fifth box and keeps the
        // fourth selected, while "", " " or "23" only switch it to the unselected background.
        if(s.toString().trim().length()==1) {
            activity.etOtp5.requestFocus();
            activity.etOtp4.setBackgroundResource(R.drawable.selected_edittext_bg);

        } else {
            activity.etOtp4.setBackgroundResource(R.drawable.not_selected_edittext_bg);
        }
    }
}
