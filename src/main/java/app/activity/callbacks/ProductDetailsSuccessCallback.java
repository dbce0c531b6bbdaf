package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.ProductDetailsActivity;

/**
 * Handles the success callback from the product details API call.
 */
public class ProductDetailsSuccessCallback implements b_2 {

    public final ProductDetailsActivity activity;

    public ProductDetailsSuccessCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // Runs the static handler with this activity. A non-String response throws
        // ClassCastException before the handler is reached.
        ProductDetailsActivity.handleResponse(activity, (String) response);
    }
}
