/*
 * Volley error callback for the contact-us request. It hides the loader and switches the screen to
 * its no-internet layout, with the same outcome for every type of error.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Handles error callbacks from the contact-us API request.
 */
public class ContactUsErrorListener implements Response.ErrorListener {

    /**
     * Contact-us activity whose progressBar and three layouts are set; the reference lives as long
     * as the listener.
     */
    public final ContactUsActivity activity;

    /**
     * Stored without a check, so a null activity only fails once an error arrives.
     */
    public ContactUsErrorListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is dismissed first so it does not stay over the error screen. progressBar
        // must be set before the request fails.
        activity.progressBar.hide();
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
