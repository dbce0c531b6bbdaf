/*
 * Success listener that casts the response to String, which needs a StringRequest as its source.
 * It passes that string and the activity given at construction to the static
 * ForgotPasswordOtpVerificationActivity.handleResendOtpResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

public class ForgotPasswordOtpStringCallback implements Response.Listener {
  public final ForgotPasswordOtpVerificationActivity activity;

  public ForgotPasswordOtpStringCallback(ForgotPasswordOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object o) {
    String responseString = (String) o;
    ForgotPasswordOtpVerificationActivity.handleResendOtpResponse(activity, responseString);
  }
}
