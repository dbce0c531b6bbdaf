package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.SignUpActivity;

public class SignUpSuccessListener implements b_2
{
    public final SignUpActivity activity;

    public SignUpSuccessListener(SignUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object response)
    {
        // A non-String response throws ClassCastException here; null passes through.
        SignUpActivity.handleSignUpResponse(activity, (String)response);
    }
}
