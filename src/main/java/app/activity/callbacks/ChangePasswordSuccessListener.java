package app.activity.callbacks;

import app.core.network.listener.SuccessListener;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

/**
 * Forwards the reply, cast to String, to ChangePasswordActivity.handlePasswordResponse. A
 * non-String response throws ClassCastException.
 */
public class ChangePasswordSuccessListener implements SuccessListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordSuccessListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String sucessResponse = (String) response;
        ChangePasswordActivity.handlePasswordResponse(activity, sucessResponse);
    }
}
