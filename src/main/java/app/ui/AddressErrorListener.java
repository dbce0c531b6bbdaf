/*
 * Turns a failed Volley request from the address list into user feedback. It hides the adapter's
 * progress overlay, then picks a short toast message by testing the error's type in a fixed order.
 * The first matching type wins, and any error outside the four tested types gets the generic
 * "Error!" text.
 */
package app.ui;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.widget.Toast;

/**
 * Hides the progress and shows a toast for the request error type.
 */
public class AddressErrorListener implements Response.ErrorListener {
    public final AddressAdapter screen;

    public AddressErrorListener(AddressAdapter screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The overlay is hidden before any branch runs, so it never stays up whatever the error
        // type.
        screen.session.hide();
        String message;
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
        Toast.makeText(screen.context, message, Toast.LENGTH_SHORT).show();
    }
}
