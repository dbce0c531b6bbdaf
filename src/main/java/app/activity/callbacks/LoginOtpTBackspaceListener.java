/*
 * Key listener that clears otpInput1 when a delete key arrives. Unlike the listener for otpInput2,
 * it leaves the background and focus alone.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;

public class LoginOtpTBackspaceListener implements View.OnKeyListener {
  public final LoginOtpVerificationActivity activity;

  public LoginOtpTBackspaceListener(LoginOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
      activity.otpInput1.setText("");
    }
    // false keeps the event unconsumed, so the box's default delete handling still runs.
    return false;
  }
}
