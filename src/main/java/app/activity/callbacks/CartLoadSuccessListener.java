/*
 * Volley success callback that passes the cart check response, as text, to MyCartActivity's static
 * onCheckCartResponse together with the activity it holds.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartLoadSuccessListener implements Response.Listener {
    public final MyCartActivity activity;

    public CartLoadSuccessListener(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException here.
        String result = (String) response;
        // A null response reaches the handler as null.
        MyCartActivity.onCheckCartResponse(activity, result);
    }
}
