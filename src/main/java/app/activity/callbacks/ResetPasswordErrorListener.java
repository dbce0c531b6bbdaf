package app.activity.callbacks;

import android.view.View;

import app.core.network.error.ApiError;
import app.core.network.error.NetworkError;
import app.core.network.error.NoConnectionError;
import app.core.network.error.ServerError;
import app.core.network.error.TimeoutError;
import app.core.network.listener.ErrorListener;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

/**
 * Failure handler for the reset-password call. For every kind of ApiError it closes the loading
 * dialog and replaces the reset form with the no-connection layout.
 */
public class ResetPasswordErrorListener implements ErrorListener {
    public final ResetPasswordActivity activity;

    public ResetPasswordErrorListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        activity.loadingDialog.dismiss();
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        activity.llResetPassword.setVisibility(View.GONE);
        activity.llNoInternetConnection.setVisibility(View.VISIBLE);
    }
}
