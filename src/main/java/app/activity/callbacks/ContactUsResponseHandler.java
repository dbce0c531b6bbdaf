package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Handles error callbacks from the contact-us API request.
 */
public class ContactUsResponseHandler implements a_2 {

    public final ContactUsActivity activity;

    public ContactUsResponseHandler(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        // The loader is dismissed first so it does not stay over the error screen. progressBar
        // must be set before the request fails.
        activity.progressBar.hide();
        if (error instanceof b_2 ||
            error instanceof c_2 ||
            error instanceof d_2 ||
            error instanceof e) {
            // Every error type ends in the same view below.
        }
        // Any ApiError, whether one of the listed types or not, leaves only the no-internet layout
        // visible.
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
