/*
 * On a delete key, empties the third login OTP box, resets its background and moves focus back to
 * the second box.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpKeyListener implements View.OnKeyListener {
            public final LoginOtpVerificationActivity activity;

            public LoginOtpKeyListener(LoginOtpVerificationActivity activity) {
                this.activity = activity;
            }

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Both the down and the up event of a press pass this check, so the reset runs
                // twice. Returning false still lets the focused view handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //this is for backspace
                    Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
                    activity.otpInput3.setText("");
                    activity.otpInput3.setBackgroundResource(R.drawable.not_selected_edittext_bg);
                    activity.otpInput2.requestFocus();
                }
                return false;
            }
}
