/*
 * Volley error callback for the cart's select-address request. It hides the address loader and
 * shows a short toast naming the kind of failure, and leaves the cart screen's layouts as they
 * were.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartAddressErrorListener implements Response.ErrorListener
{
    /**
     * Cart activity used both as the owner of the loader and as the Context the toast is shown in.
     */
    public final MyCartActivity activity;

    public CartAddressErrorListener(MyCartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError apiError)
    {
        // The address loader's hide() runs before any toast, for every error type.
        activity.selectAddressLoader.hide();
        // Checks run in this order, so an error matching more than one type gets the first
        // message; anything unmatched gets the generic "Error!".
        if(apiError instanceof NetworkError) {
            Toast.makeText(activity, "Network Error!", Toast.LENGTH_SHORT).show();
        } else if(apiError instanceof NoConnectionError) {
            Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (apiError instanceof ServerError) {
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        } else if (apiError instanceof TimeoutError) {
            Toast.makeText(activity, "Timeout Error!", Toast.LENGTH_SHORT).show();
        } else {
            // Reached by any VolleyError other than the four types checked above, for example an
            // auth failure or a parse error.
            Toast.makeText(activity, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
