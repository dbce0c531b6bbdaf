/*
 * On backspace in its OTP box, clears the fourth box, marks it unselected and moves focus back to
 * the third.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class LoginOtpKeyListener2 implements View.OnKeyListener
{
    public final LoginOtpVerificationActivity activity;

    public LoginOtpKeyListener2(LoginOtpVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key code is checked, not the action, so a key-down and a key-up event each run
        // this block.
        if(keyCode==KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.otpInput4.setText("");
            activity.otpInput4.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.otpInput3.requestFocus();
        }

        // Returning false leaves the event unconsumed, so the view still handles the key itself.
        return false;
    }
}
