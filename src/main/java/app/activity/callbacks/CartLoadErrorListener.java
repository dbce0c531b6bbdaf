/*
 * Volley error callback for the cart check request. It hides the cart loader, picks one short
 * message by the type of error and shows it as a toast on the cart activity.
 */
package app.activity.callbacks;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartLoadErrorListener implements Response.ErrorListener {
    public final MyCartActivity activity;

    public CartLoadErrorListener(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;

        // The loader is hidden before the message is chosen, so it is dismissed even for error
        // types that are not listed.
        activity.checkCartLoader.hide();

        // Checks run in order and the first match wins; any error type not listed falls through to
        // the generic Error! message. A toast is shown in every case.
        if (error instanceof NetworkError) {
            message = "Network Error!";
        } else if (error instanceof NoConnectionError) {
            message = "No Internet Connection!";
        } else if (error instanceof ServerError) {
            message = "Server Error!";
        } else if (error instanceof TimeoutError) {
            message = "Timeout Error!";
        } else {
            message = "Error!";
        }

        // One toast call serves every branch, because message is assigned on all of them.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
