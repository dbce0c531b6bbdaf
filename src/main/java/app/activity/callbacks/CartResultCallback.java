package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartResultCallback implements b_2 {
    public final MyCartActivity activity;

    public CartResultCallback(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The response must be a String or null; any other type throws ClassCastException here.
        MyCartActivity.onPlaceOrderResponse(activity, (String) response);
    }
}
