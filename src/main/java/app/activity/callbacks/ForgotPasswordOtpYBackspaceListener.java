/*
 * Key listener that, on a delete key, clears otpBox6, gives it the unselected background and moves
 * focus back to otpBox5.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpYBackspaceListener implements View.OnKeyListener {
  public final ForgotPasswordOtpVerificationActivity activity;

  public ForgotPasswordOtpYBackspaceListener(ForgotPasswordOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
      activity.otpBox6.setText("");
      activity.otpBox6.setBackgroundResource(R.drawable.not_selected_edittext_bg);
      activity.otpBox5.requestFocus();
    }
    // false lets the delete key go on to the view's default handling. The event is seen on both
    // key-down and key-up, so the clear can happen twice per press.
    return false;
  }
}
