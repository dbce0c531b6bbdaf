package app.activity.callbacks;

import app.core.network.listener.SuccessListener;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

/**
 * Casts the response to String and passes it to PrivacyPolicyActivity.handlePrivacyPolicyResponse.
 * Any other type throws ClassCastException.
 */
public class PrivacyPolicySuccessListener implements SuccessListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicySuccessListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String sucessResponse = (String) response;
        PrivacyPolicyActivity.handlePrivacyPolicyResponse(activity, sucessResponse);
    }
}
