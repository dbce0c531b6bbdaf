/*
 * Forwards a successful order-summary reply, cast to String, to the static
 * OrderSummaryActivity.handleOrderResponse along with the activity.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.OrderSummaryActivity;

public class OrderSummarySuccessListener implements Response.Listener {
    public final OrderSummaryActivity activity;

    public OrderSummarySuccessListener(OrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A reply that is not a String throws ClassCastException here.
        String sucessResponse = (String) response;
        OrderSummaryActivity.handleOrderResponse(activity, sucessResponse);
    }
}
