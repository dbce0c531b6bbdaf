package app.activity.callbacks;

import android.content.Context;
import android.widget.Toast;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

/**
 * Dismisses the loader and shows a toast on API errors.
 */
public class ProductNotAvailableErrorCallback implements a_2 {

    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductNotAvailableErrorCallback(ProductNotAvailableToPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        // The loader is dismissed first on every path, including unrecognised error types.
        this.activity.loader.hide();

        Context context;
        String message;

        // Tested in order with the first match winning, so a subtype of one of these errors must
        // come above its parent.
        if (error instanceof b_2) {
            context = this.activity;
            message = "Network Error!";
        } else if (error instanceof c_2) {
            context = this.activity;
            message = "No Internet Connection!";
        } else if (error instanceof d_2) {
            context = this.activity;
            message = "Server Error!";
        } else if (error instanceof e) {
            context = this.activity;
            message = "Timeout Error!";
        } else {
            context = this.activity;
            message = "Error!";
        }

        // Every branch uses the activity as context; only the message text differs between error
        // types.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
