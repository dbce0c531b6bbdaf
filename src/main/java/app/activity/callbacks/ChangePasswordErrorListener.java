package app.activity.callbacks;

import android.view.View;

import app.core.network.error.ApiError;
import app.core.network.error.NetworkError;
import app.core.network.error.NoConnectionError;
import app.core.network.error.ServerError;
import app.core.network.error.TimeoutError;
import app.core.network.listener.ErrorListener;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

/**
 * Failure handler for the change-password call. It dismisses the progress dialog, hides the form
 * and the no-record layout, and shows the no-internet layout whatever the error type.
 */
public class ChangePasswordErrorListener implements ErrorListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        activity.progressDialog.dismiss();
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.formLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
