package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

/**
 * Passes the response to the activity's resend-OTP handler; a non-String response fails the cast.
 */
public class ForgotPasswordOtpStringCallback implements b_2 {
  public final ForgotPasswordOtpVerificationActivity activity;

  public ForgotPasswordOtpStringCallback(ForgotPasswordOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object o) {
    String responseString = (String) o;
    ForgotPasswordOtpVerificationActivity.handleResendOtpResponse(activity, responseString);
  }
}
