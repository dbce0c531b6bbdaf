package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.EditAddressActivity;

public class EditAddressSuccessListener implements b_2
{
    public final EditAddressActivity activity;

    public EditAddressSuccessListener(EditAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object response)
    {
        // A non-String response throws ClassCastException here; null passes through unchanged.
        EditAddressActivity.handleEditAddressResponse(activity, (String)response);
    }
}
