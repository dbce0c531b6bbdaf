/*
 * On backspace in its registration OTP box, clears the fourth box, marks it unselected and moves
 * focus back to the third.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpKeyListener2 implements View.OnKeyListener
{
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpKeyListener2(RegistrationMobileOtpVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key code is tested, not the action, so both the down and the up event of one
        // press run this block.
        if(keyCode==KeyEvent.KEYCODE_DEL) {
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.etOtp4.setText("");
            activity.etOtp4.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.etOtp3.requestFocus();
        }

        // Returning false leaves the event unconsumed, so the view still handles the key.
        return false;
    }
}
