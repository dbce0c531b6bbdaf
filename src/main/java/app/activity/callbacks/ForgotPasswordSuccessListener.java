package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.ForgotPasswordActivity;

public class ForgotPasswordSuccessListener implements b_2
{
    public final ForgotPasswordActivity activity;

    public ForgotPasswordSuccessListener(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object response)
    {
        // A non-String response throws ClassCastException here; null passes through unchanged.
        ForgotPasswordActivity.handleOtpResponse(activity, (String)response);
    }
}
