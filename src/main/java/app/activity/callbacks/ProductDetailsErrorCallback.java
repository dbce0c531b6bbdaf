package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.ProductDetailsActivity;

/**
 * Handles error callbacks from the product details API call and
 * shows the error view.
 */
public class ProductDetailsErrorCallback implements a_2 {

    public final ProductDetailsActivity activity;

    public ProductDetailsErrorCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        // Dismissed before the layouts change, for every error type. progressDialog must already
        // be set.
        activity.progressDialog.hide();
        if (error instanceof b_2 ||
                error instanceof c_2 ||
                error instanceof d_2 ||
                error instanceof e) {
            // Every error type ends in the same view below.
        }
        // The content and no-record layouts are both hidden, so the error layout is the only one
        // of the three left visible.
        activity.contentLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
