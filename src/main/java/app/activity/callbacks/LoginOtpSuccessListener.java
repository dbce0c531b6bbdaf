package app.activity.callbacks;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;

public class LoginOtpSuccessListener implements c.c.b.j.b_2 {
    public final LoginOtpVerificationActivity activity;

    public LoginOtpSuccessListener(LoginOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The cast fails with ClassCastException unless the request delivers its response as a
        // String.
        String result = (String) response;

        LoginOtpVerificationActivity.handleResendOtpResponse(activity, result);
    }
}
