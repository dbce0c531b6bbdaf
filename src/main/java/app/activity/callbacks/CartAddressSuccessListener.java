/*
 * Volley success callback that forwards the select-address response text, with the activity it was
 * built for, to MyCartActivity's static onSelectAddressResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartAddressSuccessListener implements Response.Listener
{
    public final MyCartActivity activity;

    public CartAddressSuccessListener(MyCartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        // A non-String response throws ClassCastException here; null passes through.
        MyCartActivity.onSelectAddressResponse(activity, (String)response);
    }
}
