package app.activity.callbacks;

import app.net.http.response.SuccessListener;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

/**
 * Handles the success callback from the product-not-available API request.
 */
public class ProductNotAvailableCallback implements SuccessListener {

    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductNotAvailableCallback(ProductNotAvailableToPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The static handler receives this activity and the response cast to String. A non-String
        // response throws ClassCastException here.
        ProductNotAvailableToPlaceOrderActivity.handleResponse(activity, (String) response);
    }
}
