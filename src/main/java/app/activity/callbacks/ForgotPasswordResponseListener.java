/*
 * Error callback for the forgot-password request. On any Volley error it dismisses the progress
 * dialog and swaps the form for the no-internet layout.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;

import com.alrovia.alrovia.Activity.ForgotPasswordActivity;

public class ForgotPasswordResponseListener implements Response.ErrorListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordResponseListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.hide();
        // Every kind of error shows the no-internet layout
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        // GONE removes the form from layout, so it takes no space next to the no-internet layout.
        activity.formLayout.setVisibility(View.GONE);
    }
}
