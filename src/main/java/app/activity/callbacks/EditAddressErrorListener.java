/*
 * Handles a failed edit-address call by hiding the activity's loader and switching the screen to
 * its no-internet layout.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.EditAddressActivity;

public class EditAddressErrorListener implements Response.ErrorListener
{
    public final EditAddressActivity activity;

    public EditAddressErrorListener(EditAddressActivity activity)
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
        // Every VolleyError reaches these three calls, whatever its subclass: the no-internet
        // layout is shown, and the form and progress layouts are set to GONE so they take no space
        // and the user sees only the error view.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.formLayout.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.GONE);
    }
}
