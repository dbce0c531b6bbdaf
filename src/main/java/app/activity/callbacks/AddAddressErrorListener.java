package app.activity.callbacks;

import android.view.View;

import app.core.network.error.ApiError;
import app.core.network.error.NetworkError;
import app.core.network.error.NoConnectionError;
import app.core.network.error.ServerError;
import app.core.network.error.TimeoutError;
import app.core.network.listener.ErrorListener;

import com.alrovia.alrovia.Activity.AddAddressActivity;

/**
 * On any request failure, closes the progress dialog and swaps the address form for the
 * no-internet layout.
 */
public class AddAddressErrorListener implements ErrorListener {
    public AddAddressErrorListener(AddAddressActivity activity) {
        this.activity = activity;
    }
    public final AddAddressActivity activity;

    @Override
    public void onError(ApiError error) {
        activity.progressDialog.dismiss();
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        // The no-internet layout is shown for every ApiError subtype, not only for connection
        // failures.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.addAddressLayout.setVisibility(View.GONE);
    }
}
