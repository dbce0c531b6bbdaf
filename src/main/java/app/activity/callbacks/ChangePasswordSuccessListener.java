package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

/**
 * Forwards the reply, cast to String, to ChangePasswordActivity.onChangePasswordResponse. A
 * non-String response throws ClassCastException.
 */
public class ChangePasswordSuccessListener implements b_2 {
    public final ChangePasswordActivity activity;

    public ChangePasswordSuccessListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String sucessResponse = (String) response;
        ChangePasswordActivity.onChangePasswordResponse(activity, sucessResponse);
    }
}
