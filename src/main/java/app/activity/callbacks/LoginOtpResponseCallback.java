/*
 * Volley error listener for the login OTP request. It closes the loading dialog and replaces the
 * OTP form with the no-internet view, whatever kind of failure arrived.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;

public class LoginOtpResponseCallback implements Response.ErrorListener {

  public final LoginOtpVerificationActivity activity;

  public LoginOtpResponseCallback(LoginOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Hiding the dialog comes first on every path. Without it, the dialog would stay over the
    // screen after the failed request.
    activity.loadingDialog.hide();
    // Error types are not told apart; every failure shows the no-internet view.
    if (error instanceof NetworkError) {

    } else if (error instanceof NoConnectionError) {

    } else if (error instanceof ServerError) {

    } else if (error instanceof TimeoutError) {

    }
    // Both visibility changes are needed. Showing noInternetLayout alone would leave otpLayout on
    // screen with it, and GONE also frees the form's layout space.
    activity.noInternetLayout.setVisibility(View.VISIBLE);
    activity.otpLayout.setVisibility(View.GONE);
  }
}
