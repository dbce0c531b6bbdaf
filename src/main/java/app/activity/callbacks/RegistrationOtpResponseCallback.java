package app.activity.callbacks;

import android.view.View;

import c.c.b.j.a_2;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;

/**
 * Error listener for the registration OTP request: closes the loader, then swaps the main layout
 * for the no-internet view.
 */
public class RegistrationOtpResponseCallback implements a_2 {

  public final RegistrationMobileOtpVerificationActivity activity;

  public RegistrationOtpResponseCallback(RegistrationMobileOtpVerificationActivity activity) {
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
    // Hiding the main layout stops both views from showing at once.
    activity.mainLayout.setVisibility(View.GONE);
  }
}
