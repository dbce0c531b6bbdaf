/*
 * Handles a failed sign-up call by hiding the loader and replacing the sign-up form with the
 * no-internet layout.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.SignUpActivity;

public class SignUpErrorListener implements Response.ErrorListener
{
    public final SignUpActivity activity;

    public SignUpErrorListener(SignUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError apiError)
    {
        // hide() on the loader runs first, for every error type.
        activity.loader.hide();
        if(apiError instanceof NetworkError) {

        } else if(apiError instanceof NoConnectionError) {

        } else if (apiError instanceof ServerError) {

        } else if (apiError instanceof TimeoutError) {

        }
        // These two calls run for every VolleyError, because none of the type checks above returns
        // early; the sign-up layout becomes GONE so only the error view shows.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.signUpLayout.setVisibility(View.GONE);
    }
}
