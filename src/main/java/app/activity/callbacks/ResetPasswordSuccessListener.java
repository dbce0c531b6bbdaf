package app.activity.callbacks;

import app.core.network.listener.SuccessListener;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

/**
 * Casts the response to String and hands it to ResetPasswordActivity.onResetPasswordResponse. A
 * non-String response throws ClassCastException.
 */
public class ResetPasswordSuccessListener implements SuccessListener {
    public final ResetPasswordActivity activity;

    public ResetPasswordSuccessListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String sucessResponse = (String) response;
        ResetPasswordActivity.onResetPasswordResponse(activity, sucessResponse);
    }
}
