/*
 * Handles a failed privacy-policy request by hiding the progress helper and showing
 * noInternetLayout in place of the policy and no-record layouts.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

public class PrivacyPolicyErrorListener implements Response.ErrorListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyErrorListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressHelper.hide();
        // No branch acts on the error type, so every failure ends with the same three visibility
        // changes below.
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        // Both other panels are hidden first, so only the no-internet panel remains.
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.privacyPolicyLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
