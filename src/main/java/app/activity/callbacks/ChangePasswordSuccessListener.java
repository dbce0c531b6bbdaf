/*
 * Connects a change-password request's success callback to the activity's static response handler.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

/**
 * Forwards the reply, cast to String, to ChangePasswordActivity.onChangePasswordResponse. A
 * non-String response throws ClassCastException.
 */
public class ChangePasswordSuccessListener implements Response.Listener {
    public final ChangePasswordActivity activity;

    public ChangePasswordSuccessListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast depends on this listener being paired with a StringRequest such as
        // ChangePasswordRequest, which delivers the body as a String.
        String sucessResponse = (String) response;
        ChangePasswordActivity.onChangePasswordResponse(activity, sucessResponse);
    }
}
