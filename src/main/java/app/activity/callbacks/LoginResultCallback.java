package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.LoginActivity;

public class LoginResultCallback implements b_2 {
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // Casts the response to String; any other type throws ClassCastException before the
        // handler runs.
        LoginActivity.handleLoginResponse(activity, (String) response);
    }
}
