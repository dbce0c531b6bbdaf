/*
 * Key listener that, on a delete key, empties otpBox5, gives it the unselected background and
 * moves focus back to otpBox4.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpXBackspaceListener implements View.OnKeyListener {
  public final ForgotPasswordOtpVerificationActivity activity;

  public ForgotPasswordOtpXBackspaceListener(ForgotPasswordOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // onKey receives both the key-down and the key-up event of one press, so this block can run
    // twice. Clearing and refocusing a second time leaves the same end state.
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
      activity.otpBox5.setText("");
      activity.otpBox5.setBackgroundResource(R.drawable.not_selected_edittext_bg);
      activity.otpBox4.requestFocus();
    }
    return false;
  }
}
