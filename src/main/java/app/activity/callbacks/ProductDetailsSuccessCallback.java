/*
 * Forwards each successful response, with the bound activity, to ProductDetailsActivity's static
 * handleResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.ProductDetailsActivity;

/**
 * Handles the success callback from the product details API call.
 */
public class ProductDetailsSuccessCallback implements Response.Listener {

    public final ProductDetailsActivity activity;

    public ProductDetailsSuccessCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException unless the request delivers a String, as the
        // StringRequest subclasses here do.
        ProductDetailsActivity.handleResponse(activity, (String) response);
    }
}
