/*
 * Volley success callback for the address-details request; it hands the raw response text,
 * together with the activity it was built for, to EditAddressActivity's static handleResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.EditAddressActivity;

/**
 * Delegates to EditAddressActivity to process the API response.
 */
public class AddressDetailsSuccessListener implements Response.Listener {

    public final EditAddressActivity activity;

    public AddressDetailsSuccessListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A non-String response fails the cast with ClassCastException. A null response is passed
        // on as null.
        EditAddressActivity.handleResponse(activity, (String) response);
    }
}
