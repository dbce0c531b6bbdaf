/*
 * On a delete key, empties the third registration OTP box, resets its background and returns focus
 * to the second box, one step after RegistrationOtpKeyListener.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.R;

public class RegistrationOtpSecondKeyListener implements View.OnKeyListener {
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpSecondKeyListener(RegistrationMobileOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // This runs on both the down and the up event, and returning false lets the view process
        // the delete too.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            //this is for backspace
            Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
            activity.etOtp3.setText("");
            activity.etOtp3.setBackgroundResource(R.drawable.not_selected_edittext_bg);
            activity.etOtp2.requestFocus();
        }
        return false;
    }
}
