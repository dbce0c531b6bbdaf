/*
 * Error callback for product requests on ProductListScreen. After hiding the loader, it picks the
 * toast text by testing the error against Volley error types in order, with a generic text for the
 * rest.
 */
package app.ui;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.widget.Toast;

public class ProductErrorToastListener implements Response.ErrorListener {

    public final ProductListScreen owner;

    public ProductErrorToastListener(ProductListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Done before the type tests, so no error path leaves the loader showing.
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
            // Any VolleyError outside the four tested types ends here.
            Toast.makeText(owner.context, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
