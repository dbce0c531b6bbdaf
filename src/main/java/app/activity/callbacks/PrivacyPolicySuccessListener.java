/*
 * Hands a successful privacy-policy reply, cast to String, to the static
 * PrivacyPolicyActivity.handlePrivacyPolicyResponse along with the activity.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

public class PrivacyPolicySuccessListener implements Response.Listener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicySuccessListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A non-String response throws ClassCastException at this cast.
        String sucessResponse = (String) response;
        PrivacyPolicyActivity.handlePrivacyPolicyResponse(activity, sucessResponse);
    }
}
