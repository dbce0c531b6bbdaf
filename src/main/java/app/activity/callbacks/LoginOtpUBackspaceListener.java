/*
 * Key listener that, on a delete key, empties otpInput2, resets it to the unselected background
 * and steps focus back to otpInput1.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpUBackspaceListener implements View.OnKeyListener {
  public final LoginOtpVerificationActivity activity;

  public LoginOtpUBackspaceListener(LoginOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
      activity.otpInput2.setText("");
      activity.otpInput2.setBackgroundResource(R.drawable.not_selected_edittext_bg);
      activity.otpInput1.requestFocus();
    }
    // Returning false lets the view still apply its own delete handling. Down and up events both
    // reach this method for one press.
    return false;
  }
}
