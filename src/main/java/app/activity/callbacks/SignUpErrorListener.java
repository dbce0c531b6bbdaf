package app.activity.callbacks;

import android.view.View;

import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.SignUpActivity;

public class SignUpErrorListener implements a_2
{
    public final SignUpActivity activity;

    public SignUpErrorListener(SignUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(f apiError)
    {
        // hide() on the loader runs first, for every error type.
        activity.loader.hide();
        if(apiError instanceof b_2) {

        } else if(apiError instanceof c_2) {

        } else if (apiError instanceof d_2) {

        } else if (apiError instanceof e) {

        }
        // Whatever the error type, the no-internet layout is shown and the sign-up form is hidden.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.signUpLayout.setVisibility(View.GONE);
    }
}
