package app.activity.callbacks;

import android.view.View;

import app.net.http.error.ApiError;
import app.net.http.error.NetworkError;
import app.net.http.error.NoConnectionError;
import app.net.http.error.ServerError;
import app.net.http.error.TimeoutError;
import app.net.http.response.ErrorListener;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Handles error callbacks from the contact-us API request.
 */
public class ContactUsResponseHandler implements ErrorListener {

    public final ContactUsActivity activity;

    public ContactUsResponseHandler(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ApiError error) {
        // The loader is dismissed first so it does not stay over the error screen. progressDialog
        // must be set before the request fails.
        activity.progressDialog.dismissLoader();
        if (error instanceof NetworkError ||
            error instanceof NoConnectionError ||
            error instanceof ServerError ||
            error instanceof TimeoutError) {
            // Every error type ends in the same view below.
        }
        // Any ApiError, whether one of the listed types or not, leaves only the no-internet layout
        // visible.
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
