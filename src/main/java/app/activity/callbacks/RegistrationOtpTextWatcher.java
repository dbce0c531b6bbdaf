/*
 * Moves registration OTP entry from the third box to the fourth once one character is entered, and
 * styles the third box as filled or not.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpTextWatcher implements TextWatcher {
            public final RegistrationMobileOtpVerificationActivity activity;

            public RegistrationOtpTextWatcher(RegistrationMobileOtpVerificationActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The boxes used are fixed rather than taken from s. A trimmed length of 1, such
                // as after typing 5, focuses etOtp4 and selects etOtp3. A length of 0, a lone
                // space, or two or more characters resets etOtp3 and keeps focus.
                if (s.toString().trim().length() == 1) {
                    activity.etOtp4.requestFocus();
                    activity.etOtp3.setBackgroundResource(R.drawable.selected_edittext_bg);

                } else {
                    activity.etOtp3.setBackgroundResource(R.drawable.not_selected_edittext_bg);
                }
            }
}
