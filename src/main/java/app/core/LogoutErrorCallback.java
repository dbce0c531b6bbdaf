/*
 * Handles a failed request by clearing the customer session whatever kind of error Volley reports.
 */
package app.core;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class LogoutErrorCallback implements Response.ErrorListener {

    public final CustomerSession listener;

    public LogoutErrorCallback(CustomerSession listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // None of the error-type branches changes the outcome.
        if (error instanceof NetworkError) {
        } else if (error instanceof NoConnectionError) {
        } else if (error instanceof ServerError) {
        } else if (error instanceof TimeoutError) {
        }
        // Runs for every error, so the customer is logged out locally even when the server cannot
        // be reached.
        listener.clearSession();
    }
}
