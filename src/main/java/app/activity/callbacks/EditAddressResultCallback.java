package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.EditAddressActivity;

/**
 * Delegates to EditAddressActivity to process the API response.
 */
public class EditAddressResultCallback implements b_2 {

    public final EditAddressActivity activity;

    public EditAddressResultCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // A non-String response fails the cast with ClassCastException. A null response is passed
        // on as null.
        EditAddressActivity.handleResponse(activity, (String) response);
    }
}
