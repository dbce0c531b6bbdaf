package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

/**
 * Failure handler for the forgot-password OTP call. It closes the progress dialog, then shows the
 * error layout in place of the loading layout.
 */
public class ForgotPasswordErrorListener implements a_2 {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordErrorListener(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        activity.progressDialog.hide();
        if (error instanceof b_2) {

        } else if (error instanceof c_2) {

        } else if (error instanceof d_2) {

        } else if (error instanceof e) {

        }
        // This runs for every ApiError whatever its subtype, so a server error looks the same as a
        // lost connection.
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
