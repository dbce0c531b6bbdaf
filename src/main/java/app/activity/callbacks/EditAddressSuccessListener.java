/*
 * Passes a successful edit-address response, cast to String, with its activity to the activity's
 * static handler; a response that is not a String would fail the cast.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.EditAddressActivity;

public class EditAddressSuccessListener implements Response.Listener
{
    public final EditAddressActivity activity;

    public EditAddressSuccessListener(EditAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        EditAddressActivity.handleEditAddressResponse(activity, (String)response);
    }
}
