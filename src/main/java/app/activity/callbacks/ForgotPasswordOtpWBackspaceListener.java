/*
 * Key listener for the forgot-password OTP screen. On a delete key it clears otpBox4, gives it the
 * unselected background and moves focus back to otpBox3.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class ForgotPasswordOtpWBackspaceListener implements View.OnKeyListener {
  public final ForgotPasswordOtpVerificationActivity activity;

  public ForgotPasswordOtpWBackspaceListener(ForgotPasswordOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
      activity.otpBox4.setText("");
      activity.otpBox4.setBackgroundResource(R.drawable.not_selected_edittext_bg);
      activity.otpBox3.requestFocus();
    }
    // Returning false leaves the event unconsumed, so the view's own delete handling still runs
    // after this block.
    return false;
  }
}
