/*
 * Volley error callback for the address-details request. It dismisses the loader and shows the
 * edit-address screen's error layout in place of its content, for any type of error.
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

/**
 * Handles error callbacks from the edit-address API request,
 * showing the error view for any failure.
 */
public class AddressDetailsErrorListener implements Response.ErrorListener {

    /**
     * Edit-address activity whose progressDialog and three layouts are changed; it is set once, at
     * construction.
     */
    public final EditAddressActivity activity;

    /**
     * The activity is stored as given, so a null one makes onErrorResponse throw
     * NullPointerException when an error arrives.
     */
    public AddressDetailsErrorListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is dismissed before the layout switch on every error path. progressDialog
        // must be non-null here.
        activity.progressDialog.hide();
        if (error instanceof NetworkError ||
                error instanceof NoConnectionError ||
                error instanceof ServerError ||
                error instanceof TimeoutError) {
            // Every error type ends in the same view below.
        }
        // Hiding both other layouts leaves the error layout as the only one of the three visible,
        // whatever the error type.
        activity.contentLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
