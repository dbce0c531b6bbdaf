/*
 * Text watcher for the forgot-password OTP screen that styles otpBox5. Once exactly one character
 * is present, it moves focus on to otpBox6.
 */
package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpXTextWatcher implements TextWatcher {

  public final ForgotPasswordOtpVerificationActivity activity;

  public ForgotPasswordOtpXTextWatcher(ForgotPasswordOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Sets the selected look on every change. afterTextChanged runs later in the same edit and
    // decides the final background.
    activity.otpBox5.setBackgroundResource(R.drawable.selected_edittext_bg);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    String textString = editable.toString().trim();
    // The text is trimmed first. So " 7" counts as one digit and advances focus, while "" or "78"
    // falls to the unselected look and focus stays where it is.
    if (textString.length() == 1) {
      activity.otpBox6.requestFocus();
      activity.otpBox5.setBackgroundResource(R.drawable.selected_edittext_bg);
    } else {
      activity.otpBox5.setBackgroundResource(R.drawable.not_selected_edittext_bg);
    }
  }
}
