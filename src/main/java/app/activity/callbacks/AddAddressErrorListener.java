package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.AddAddressActivity;

/**
 * On any request failure, closes the progress dialog and swaps the address form for the
 * no-internet layout.
 */
public class AddAddressErrorListener implements a_2 {
    public AddAddressErrorListener(AddAddressActivity activity) {
        this.activity = activity;
    }
    public final AddAddressActivity activity;

    @Override
    public void a(f error) {
        activity.progressDialog.hide();
        if (error instanceof b_2) {

        } else if (error instanceof c_2) {

        } else if (error instanceof d_2) {

        } else if (error instanceof e) {

        }
        // The no-internet layout is shown for every ApiError subtype, not only for connection
        // failures.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.addAddressLayout.setVisibility(View.GONE);
    }
}
