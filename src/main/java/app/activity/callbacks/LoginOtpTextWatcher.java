/*
 * Moves focus from the third login OTP box to the fourth once one character is entered, and styles
 * the third box as filled or empty.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpTextWatcher implements TextWatcher {
            public final LoginOtpVerificationActivity activity;

            public LoginOtpTextWatcher(LoginOtpVerificationActivity activity) {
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

                // The boxes touched are fixed, not taken from s. A trimmed length of 1 focuses
                // otpInput4 and selects otpInput3's background; any other length, including 0
                // after a delete, resets that background.
                if (s.toString().trim().length() == 1) {
                    activity.otpInput4.requestFocus();
                    activity.otpInput3.setBackgroundResource(R.drawable.selected_edittext_bg);

                } else {
                    activity.otpInput3.setBackgroundResource(R.drawable.not_selected_edittext_bg);
                }
            }
}
