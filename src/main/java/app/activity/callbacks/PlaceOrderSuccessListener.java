/*
 * Volley success callback for placing an order; it passes the response text and the stored cart
 * activity to MyCartActivity's static onPlaceOrderResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class PlaceOrderSuccessListener implements Response.Listener {
    public final MyCartActivity activity;

    public PlaceOrderSuccessListener(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String or null; any other type throws ClassCastException here.
        MyCartActivity.onPlaceOrderResponse(activity, (String) response);
    }
}
