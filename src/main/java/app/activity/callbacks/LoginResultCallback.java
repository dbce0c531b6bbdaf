/*
 * Passes each successful Volley response to the login activity's static handler, cast to String,
 * so it must be attached to a request that delivers strings.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.LoginActivity;

public class LoginResultCallback implements Response.Listener {
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        LoginActivity.handleLoginResponse(activity, (String) response);
    }
}
