package app.activity.callbacks;

import android.view.View;

import app.net.http.error.ApiError;
import app.net.http.error.NetworkError;
import app.net.http.error.NoConnectionError;
import app.net.http.error.ServerError;
import app.net.http.error.TimeoutError;
import app.net.http.response.ErrorListener;

import com.alrovia.alrovia.Activity.EditAddressActivity;

/**
 * Handles error callbacks from the edit-address API request,
 * showing the error view for any failure.
 */
public class EditAddressResponseHandler implements ErrorListener {

    public final EditAddressActivity activity;

    public EditAddressResponseHandler(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ApiError error) {
        // The loader is dismissed before the layout switch on every error path. progressDialog
        // must be non-null here.
        activity.progressDialog.dismissLoader();
        if (error instanceof NetworkError ||
                error instanceof NoConnectionError ||
                error instanceof ServerError ||
                error instanceof TimeoutError) {
            // Every error type ends in the same view below.
        }
        // Hiding both other layouts leaves the error layout as the only one of the three visible,
        // whatever the error type.
        activity.contentLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
