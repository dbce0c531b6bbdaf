package app.activity.callbacks;

import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordActivity;

public class ForgotPasswordResponseListener implements c.c.b.j.a_2 {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordResponseListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.n.f error) {
        activity.progressDialog.hide();
        // Every kind of error shows the no-internet layout
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        // The form is hidden so only the no-internet layout stays on screen, whatever the error.
        activity.formLayout.setVisibility(View.GONE);
    }
}
