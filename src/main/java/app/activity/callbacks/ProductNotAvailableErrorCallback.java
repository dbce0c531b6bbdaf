package app.activity.callbacks;

import android.content.Context;
import android.widget.Toast;

import app.net.http.error.ApiError;
import app.net.http.error.NetworkError;
import app.net.http.error.NoConnectionError;
import app.net.http.error.ServerError;
import app.net.http.error.TimeoutError;
import app.net.http.response.ErrorListener;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

/**
 * Dismisses the loader and shows a toast on API errors.
 */
public class ProductNotAvailableErrorCallback implements ErrorListener {

    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductNotAvailableErrorCallback(ProductNotAvailableToPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ApiError error) {
        // The loader is dismissed first on every path, including unrecognised error types.
        this.activity.loader.dismissLoader();

        Context context;
        String message;

        // Tested in order with the first match winning, so a subtype of one of these errors must
        // come above its parent.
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
            context = this.activity;
            message = "Error!";
        }

        // Every branch uses the activity as context; only the message text differs between error
        // types.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
