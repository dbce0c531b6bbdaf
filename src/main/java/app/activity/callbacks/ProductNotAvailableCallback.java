/*
 * Passes each successful response, cast to String, to the activity's static
 * handleClearCartResponse, together with the activity this callback was built with.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

/**
 * Handles the success callback from the product-not-available API request.
 */
public class ProductNotAvailableCallback implements Response.Listener {

    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductNotAvailableCallback(ProductNotAvailableToPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A non-String response fails the cast before the handler runs.
        ProductNotAvailableToPlaceOrderActivity.handleClearCartResponse(activity, (String) response);
    }
}
