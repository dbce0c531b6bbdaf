/*
 * Forwards a successful forgot-password response, cast to String, with its activity to the
 * activity's static OTP handler; a response of another type would throw ClassCastException at the
 * cast.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.ForgotPasswordActivity;

public class ForgotPasswordSuccessListener implements Response.Listener
{
    public final ForgotPasswordActivity activity;

    public ForgotPasswordSuccessListener(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        ForgotPasswordActivity.handleOtpResponse(activity, (String)response);
    }
}
