package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

/**
 * Handles the success callback from the product-not-available API request.
 */
public class ProductNotAvailableCallback implements b_2 {

    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductNotAvailableCallback(ProductNotAvailableToPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The static handler receives this activity and the response cast to String. A non-String
        // response throws ClassCastException here.
        ProductNotAvailableToPlaceOrderActivity.handleClearCartResponse(activity, (String) response);
    }
}
