/*
 * Text watcher that only restyles otpBox6. It shows the selected look when the box holds one
 * non-blank character and the unselected look otherwise. Unlike the otpBox5 watcher, it moves
 * focus nowhere.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpYTextWatcher implements TextWatcher {

  public final ForgotPasswordOtpVerificationActivity activity;

  public ForgotPasswordOtpYTextWatcher(ForgotPasswordOtpVerificationActivity activity) {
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
    String textString = editable.toString().trim();
    // Example: "5" gives the selected look. "" after a backspace clear, " " or "56" gives the
    // unselected look, because the test is exactly one character after trimming.
    if (textString.length() == 1) {
      activity.otpBox6.setBackgroundResource(R.drawable.selected_edittext_bg);
    } else {
      activity.otpBox6.setBackgroundResource(R.drawable.not_selected_edittext_bg);
    }
  }
}
