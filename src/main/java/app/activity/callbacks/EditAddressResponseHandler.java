package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.EditAddressActivity;

/**
 * Handles error callbacks from the edit-address API request,
 * showing the error view for any failure.
 */
public class EditAddressResponseHandler implements a_2 {

    public final EditAddressActivity activity;

    public EditAddressResponseHandler(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        // The loader is dismissed before the layout switch on every error path. progressDialog
        // must be non-null here.
        activity.progressDialog.hide();
        if (error instanceof b_2 ||
                error instanceof c_2 ||
                error instanceof d_2 ||
                error instanceof e) {
            // Every error type ends in the same view below.
        }
        // Hiding both other layouts leaves the error layout as the only one of the three visible,
        // whatever the error type.
        activity.contentLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
