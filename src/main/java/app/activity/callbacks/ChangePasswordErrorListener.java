package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

/**
 * Failure handler for the change-password call. It dismisses the progress dialog, hides the form
 * and the no-record layout, and shows the no-internet layout whatever the error type.
 */
public class ChangePasswordErrorListener implements a_2 {
    public final ChangePasswordActivity activity;

    public ChangePasswordErrorListener(ChangePasswordActivity activity) {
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
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.formLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
