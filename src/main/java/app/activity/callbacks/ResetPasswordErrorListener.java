/*
 * Handles a failed reset-password request by hiding the loading dialog and replacing the reset
 * form with the no-internet layout.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

public class ResetPasswordErrorListener implements Response.ErrorListener {
    public final ResetPasswordActivity activity;

    public ResetPasswordErrorListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.hide();
        // The error subclass is examined but no branch does anything, so every failure shows
        // llNoInternetConnection.
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        // The form is hidden so the no-internet panel takes its place instead of appearing beside
        // it.
        activity.llResetPassword.setVisibility(View.GONE);
        activity.llNoInternetConnection.setVisibility(View.VISIBLE);
    }
}
