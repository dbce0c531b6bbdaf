/*
 * Key listener that clears etOtp1 on a delete key. Unlike the etOtp2 watcher's focus handling, it
 * changes neither the background nor the focus.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;

public class RegistrationOtpTBackspaceListener implements View.OnKeyListener {

  public final RegistrationMobileOtpVerificationActivity activity;

  public RegistrationOtpTBackspaceListener(RegistrationMobileOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
      activity.etOtp1.setText("");
    }
    // false leaves the event unconsumed, so default delete handling still runs. One press sends
    // both key-down and key-up here.
    return false;
  }
}
