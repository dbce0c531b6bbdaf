/*
 * Hands a successful sign-up response, cast to String, with its activity to the activity's static
 * handler; a response of another type fails the cast.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.SignUpActivity;

public class SignUpSuccessListener implements Response.Listener
{
    public final SignUpActivity activity;

    public SignUpSuccessListener(SignUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        SignUpActivity.handleSignUpResponse(activity, (String)response);
    }
}
