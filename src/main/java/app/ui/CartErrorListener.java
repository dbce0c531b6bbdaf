/*
 * Error callback for cart calls. It hides the adapter's loader and shows a short toast naming the
 * kind of Volley error.
 */
package app.ui;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.widget.Toast;

public class CartErrorListener implements Response.ErrorListener {
    public final CartProductAdapter owner;

    public CartErrorListener(CartProductAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.loader.hide();

        // This is the text for any error type not matched below. For example, a TimeoutError skips
        // the first three checks and shows "Timeout Error!".
        String message = "Error!";

        if (error instanceof NetworkError) {
            message = "Network Error!";
        } else if (error instanceof NoConnectionError) {
            message = "No Internet Connection!";
        } else if (error instanceof ServerError) {
            message = "Server Error!";
        } else if (error instanceof TimeoutError) {
            message = "Timeout Error!";
        }

        Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
    }
}
