/*
 * Volley error callback for ProductListScreen requests. It hides the screen's loader, then shows a
 * short toast whose text comes from the first instanceof test the error matches, with a generic
 * message as the fallback.
 */
package app.ui;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.widget.Toast;

public class CartErrorToastListener implements Response.ErrorListener {

    public final ProductListScreen owner;

    public CartErrorToastListener(ProductListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before the type tests, so the loader is hidden on every error whatever its type.
        owner.loader.hide();

        if (error instanceof NetworkError) {
            Toast.makeText(owner.context, "Network Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NoConnectionError) {
            Toast.makeText(owner.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(owner.context, "Server Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(owner.context, "Timeout Error!", Toast.LENGTH_SHORT).show();
        } else {
            // Reached by any other VolleyError, such as a ParseError or an AuthFailureError.
            Toast.makeText(owner.context, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
