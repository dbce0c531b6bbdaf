package app.activity.callbacks;

import android.view.View;

import c.c.b.j.a_2;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;

import com.alrovia.alrovia.Activity.LoginActivity;

/**
 * Shown to the user whenever a login request fails.
 */
public class LoginErrorListener implements a_2
{
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(f apiError)
    {
        // hide() on the loading dialog runs first, for every error type.
        activity.loadingDialog.hide();
        if(apiError instanceof b_2) {

        } else if(apiError instanceof c_2) {

        } else if (apiError instanceof d_2) {

        } else if (apiError instanceof e) {

        }
        // Whatever the error type, the no-internet layout is shown and the login form is hidden.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.loginLayout.setVisibility(View.GONE);
    }
}
