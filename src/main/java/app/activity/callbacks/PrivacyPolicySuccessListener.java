package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

/**
 * Casts the response to String and passes it to PrivacyPolicyActivity.handlePrivacyPolicyResponse.
 * Any other type throws ClassCastException.
 */
public class PrivacyPolicySuccessListener implements b_2 {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicySuccessListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String sucessResponse = (String) response;
        PrivacyPolicyActivity.handlePrivacyPolicyResponse(activity, sucessResponse);
    }
}
