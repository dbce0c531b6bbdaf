package app.activity.callbacks;

import app.core.network.listener.SuccessListener;

import com.alrovia.alrovia.Activity.OrderSummaryActivity;

/**
 * Passes the raw order response to OrderSummaryActivity.handleOrderResponse.
 */
public class OrderSummarySuccessListener implements SuccessListener {
    public final OrderSummaryActivity activity;

    public OrderSummarySuccessListener(OrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast requires the request to deliver a String; any other type throws
        // ClassCastException.
        String sucessResponse = (String) response;
        OrderSummaryActivity.handleOrderResponse(activity, sucessResponse);
    }
}
