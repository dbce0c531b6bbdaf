/*
 * Handles a failed forgot-password OTP request by hiding the progress dialog and swapping the
 * loading layout for the error layout.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

public class ForgotPasswordErrorListener implements Response.ErrorListener {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordErrorListener(ForgotPasswordOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.hide();
        // Whatever the VolleyError subclass, the branches change nothing, so every failure shows
        // errorLayout.
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        // loadingLayout is also hidden, so the error panel replaces it rather than sitting beside
        // it.
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
