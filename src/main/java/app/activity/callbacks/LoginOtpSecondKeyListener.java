/*
 * On backspace in its OTP box, clears the fifth box, marks it unselected and moves focus back to
 * the fourth.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpSecondKeyListener implements View.OnKeyListener
{
    public final LoginOtpVerificationActivity activity;

    public LoginOtpSecondKeyListener(LoginOtpVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The action is not checked, so a key-down and a key-up event each run this block.
        if(keyCode==KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.otpInput5.setText("");
            activity.otpInput5.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.otpInput4.requestFocus();
        }

        // Returning false leaves the event unconsumed, so the view still applies the key itself.
        return false;
    }
}
