package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

/**
 * Failure handler for the privacy-policy load. It dismisses the progress helper, hides both the
 * policy and the no-record layouts, and shows the no-internet layout for every ApiError subtype.
 */
public class PrivacyPolicyErrorListener implements a_2 {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyErrorListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        activity.progressHelper.hide();
        if (error instanceof b_2) {

        } else if (error instanceof c_2) {

        } else if (error instanceof d_2) {

        } else if (error instanceof e) {

        }
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.privacyPolicyLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
