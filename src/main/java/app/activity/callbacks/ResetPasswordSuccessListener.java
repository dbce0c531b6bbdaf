/*
 * Passes a successful reset-password reply, cast to String, to the static
 * ResetPasswordActivity.onResetPasswordResponse along with the activity.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

public class ResetPasswordSuccessListener implements Response.Listener {
    public final ResetPasswordActivity activity;

    public ResetPasswordSuccessListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Any non-String response throws ClassCastException at this cast.
        String sucessResponse = (String) response;
        ResetPasswordActivity.onResetPasswordResponse(activity, sucessResponse);
    }
}
