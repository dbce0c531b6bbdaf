package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartResultCallback implements Response.Listener {
    public final MyCartActivity activity;

    public CartResultCallback(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String or null; any other type throws ClassCastException here.
        MyCartActivity.onPlaceOrderResponse(activity, (String) response);
    }
}
