/*
 * Text watcher that styles etOtp1 on the registration OTP screen. When it holds exactly one
 * character, it moves focus on to etOtp2.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpTextWatcherT implements TextWatcher {
  public final RegistrationMobileOtpVerificationActivity activity;

  public RegistrationOtpTextWatcherT(RegistrationMobileOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    String s = editable.toString().trim();
    // The check runs on trimmed text. "4" advances focus and marks the box selected, while "", " "
    // or "45" keeps focus in place and shows the unselected look.
    if (s.length() == 1) {
      activity.etOtp2.requestFocus();
      activity.etOtp1.setBackgroundResource(R.drawable.selected_edittext_bg);
    } else
      activity.etOtp1.setBackgroundResource(R.drawable.not_selected_edittext_bg);
  }
}
