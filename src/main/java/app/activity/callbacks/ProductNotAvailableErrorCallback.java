/*
 * Volley error listener for the product-not-available screen. It hides the activity's loader,
 * picks a short message from the error's class, and shows that message as a toast on the activity.
 */
package app.activity.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

/**
 * Dismisses the loader and shows a toast on API errors.
 */
public class ProductNotAvailableErrorCallback implements Response.ErrorListener {

    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductNotAvailableErrorCallback(ProductNotAvailableToPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is hidden before any message is chosen, so it is closed whatever the error
        // type.
        this.activity.loader.hide();

        Context context;
        String message;

        // The checks run in order and the first match wins.
        if (error instanceof NetworkError) {
            context = this.activity;
            message = "Network Error!";
        } else if (error instanceof NoConnectionError) {
            context = this.activity;
            message = "No Internet Connection!";
        } else if (error instanceof ServerError) {
            context = this.activity;
            message = "Server Error!";
        } else if (error instanceof TimeoutError) {
            context = this.activity;
            message = "Timeout Error!";
        } else {
            // Any other VolleyError, such as a ParseError or AuthFailureError, gets the generic
            // message.
            context = this.activity;
            message = "Error!";
        }

        // Every branch uses the activity as context; only a short toast is shown, and no retry is
        // started.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
