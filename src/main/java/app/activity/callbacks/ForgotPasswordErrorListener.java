package app.activity.callbacks;

import android.view.View;

import app.core.network.error.ApiError;
import app.core.network.error.NetworkError;
import app.core.network.error.NoConnectionError;
import app.core.network.error.ServerError;
import app.core.network.error.TimeoutError;
import app.core.network.listener.ErrorListener;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

/**
 * Failure handler for the forgot-password OTP call. It closes the progress dialog, then shows the
 * error layout in place of the loading layout.
 */
public class ForgotPasswordErrorListener implements ErrorListener {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordErrorListener(ForgotPasswordOtpVerificationActivity activity) {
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
        // This runs for every ApiError whatever its subtype, so a server error looks the same as a
        // lost connection.
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
