package app.activity.callbacks;

import app.net.http.response.SuccessListener;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartResultCallback implements SuccessListener {
    public final MyCartActivity activity;

    public CartResultCallback(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The response must be a String or null; any other type throws ClassCastException here.
        MyCartActivity.parsePlaceOrderResponse(activity, (String) response);
    }
}
