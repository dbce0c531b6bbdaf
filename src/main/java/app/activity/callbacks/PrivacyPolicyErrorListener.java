package app.activity.callbacks;

import android.view.View;

import app.core.network.error.ApiError;
import app.core.network.error.NetworkError;
import app.core.network.error.NoConnectionError;
import app.core.network.error.ServerError;
import app.core.network.error.TimeoutError;
import app.core.network.listener.ErrorListener;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

/**
 * Failure handler for the privacy-policy load. It dismisses the progress helper, hides both the
 * policy and the no-record layouts, and shows the no-internet layout for every ApiError subtype.
 */
public class PrivacyPolicyErrorListener implements ErrorListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyErrorListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        activity.progressHelper.dismiss();
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.privacyPolicyLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
