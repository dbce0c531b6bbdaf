/*
 * Reacts to a failed change-password request by hiding the progress dialog and leaving only the
 * no-internet layout visible, with the form and no-record layouts hidden.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

public class ChangePasswordErrorListener implements Response.ErrorListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.hide();
        // The error type is checked, but no branch acts on it, so all failures get the same
        // screen.
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        // Both other layouts are hidden before noInternetLayout is shown, so only one state panel
        // stays on screen.
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.formLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
