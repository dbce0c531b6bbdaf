package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

/**
 * Casts the response to String and hands it to ResetPasswordActivity.onResetPasswordResponse. A
 * non-String response throws ClassCastException.
 */
public class ResetPasswordSuccessListener implements b_2 {
    public final ResetPasswordActivity activity;

    public ResetPasswordSuccessListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String sucessResponse = (String) response;
        ResetPasswordActivity.onResetPasswordResponse(activity, sucessResponse);
    }
}
