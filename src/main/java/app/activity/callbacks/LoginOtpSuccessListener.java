/*
 * Success callback for the login OTP resend request. It hands the response text and the activity
 * to LoginOtpVerificationActivity.handleResendOtpResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;

public class LoginOtpSuccessListener implements Response.Listener {
    public final LoginOtpVerificationActivity activity;

    public LoginOtpSuccessListener(LoginOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the body arrives as Object, and a non-String value would
        // throw ClassCastException here.
        String result = (String) response;

        LoginOtpVerificationActivity.handleResendOtpResponse(activity, result);
    }
}
