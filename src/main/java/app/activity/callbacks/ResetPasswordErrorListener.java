package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

/**
 * Failure handler for the reset-password call. For every kind of ApiError it closes the loading
 * dialog and replaces the reset form with the no-connection layout.
 */
public class ResetPasswordErrorListener implements a_2 {
    public final ResetPasswordActivity activity;

    public ResetPasswordErrorListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        activity.loadingDialog.hide();
        if (error instanceof b_2) {

        } else if (error instanceof c_2) {

        } else if (error instanceof d_2) {

        } else if (error instanceof e) {

        }
        activity.llResetPassword.setVisibility(View.GONE);
        activity.llNoInternetConnection.setVisibility(View.VISIBLE);
    }
}
