/*
 * Handles a failed login call by hiding the loading dialog and replacing the login form with the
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

import com.alrovia.alrovia.Activity.LoginActivity;

public class LoginErrorListener implements Response.ErrorListener
{
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError apiError)
    {
        // hide() on the loading dialog runs first, for every error type.
        activity.loadingDialog.hide();
        if(apiError instanceof NetworkError) {

        } else if(apiError instanceof NoConnectionError) {

        } else if (apiError instanceof ServerError) {

        } else if (apiError instanceof TimeoutError) {

        }
        // These two calls run for every VolleyError, because none of the type checks above returns
        // early; the login layout becomes GONE so only the error view is shown.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.loginLayout.setVisibility(View.GONE);
    }
}
