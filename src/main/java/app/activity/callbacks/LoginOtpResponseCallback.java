package app.activity.callbacks;

import android.view.View;

import c.c.b.j.a_2;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;

/**
 * Error listener for the login OTP request: closes the loader, then swaps the OTP form for the
 * no-internet view.
 */
public class LoginOtpResponseCallback implements a_2 {

  public final LoginOtpVerificationActivity activity;

  public LoginOtpResponseCallback(LoginOtpVerificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(f error) {
    activity.loadingDialog.hide();
    // Error types are not told apart; every failure shows the no-internet view.
    if (error instanceof b_2) {

    } else if (error instanceof c_2) {

    } else if (error instanceof d_2) {

    } else if (error instanceof e) {

    }
    activity.noInternetLayout.setVisibility(View.VISIBLE);
    // Hiding the OTP layout stops both views from showing at once.
    activity.otpLayout.setVisibility(View.GONE);
  }
}
