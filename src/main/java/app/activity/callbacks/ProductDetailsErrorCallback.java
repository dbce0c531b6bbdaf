package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.ProductDetailsActivity;

/**
 * Handles error callbacks from the product details API call and
 * shows the error view.
 */
public class ProductDetailsErrorCallback implements Response.ErrorListener {

    public final ProductDetailsActivity activity;

    public ProductDetailsErrorCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed before the layouts change, for every error type. progressDialog must already
        // be set.
        activity.progressDialog.hide();
        if (error instanceof NetworkError ||
                error instanceof NoConnectionError ||
                error instanceof ServerError ||
                error instanceof TimeoutError) {
            // Every error type ends in the same view below.
        }
        // The content and no-record layouts are both hidden, so the error layout is the only one
        // of the three left visible.
        activity.contentLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
