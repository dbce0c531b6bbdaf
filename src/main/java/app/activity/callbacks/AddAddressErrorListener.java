/*
 * Handles a failed Volley request for the add-address screen by hiding the progress dialog and
 * replacing the address form with the no-internet layout.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.AddAddressActivity;

public class AddAddressErrorListener implements Response.ErrorListener {
    public AddAddressErrorListener(AddAddressActivity activity) {
        this.activity = activity;
    }
    public final AddAddressActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.hide();
        // Each error subclass is tested, but every branch ends the same way, so the screen shows
        // noInternetLayout whatever went wrong.
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.addAddressLayout.setVisibility(View.GONE);
    }
}
