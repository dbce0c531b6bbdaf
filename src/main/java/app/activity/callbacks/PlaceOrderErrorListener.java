/*
 * Volley error callback for placing an order from the cart. It dismisses the order loader, then
 * maps the type of error to one short message shown as a toast on the cart activity. The screen's
 * layouts are left unchanged, so the cart stays in view after a failed order.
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

import com.alrovia.alrovia.Activity.MyCartActivity;

/**
 * Handles cart API error callbacks, dismisses loader and shows toast.
 */
public class PlaceOrderErrorListener implements Response.ErrorListener {

    public final MyCartActivity activity;

    public PlaceOrderErrorListener(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The order loader is dismissed for every error, before the toast is shown.
        this.activity.placeOrderLoader.hide();

        // Every branch below sets context to the same activity; only message differs between them.
        Context context;
        String message;

        // Checks run in order and the first match wins. If one error type extends another, the
        // subtype must stay above it.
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

        // A single toast call after the chain works because both locals are assigned on every
        // branch, the last else included.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
