/*
 * Volley error callback for the terms request. It hides the loader and switches to the no-internet
 * layout without looking at the type of the error.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;

import com.alrovia.alrovia.Activity.TermsConditionActivity;

public class TermsConditionErrorListener implements Response.ErrorListener {

    public final TermsConditionActivity activity;

    public TermsConditionErrorListener(TermsConditionActivity activity) {
        this.activity = activity;
    }

    /**
     * On error, the empty-record view and the terms content are both hidden, so the no-internet
     * layout is the only one shown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the loader does not stay over the no-internet layout; progressDialog
        // must already be set.
        activity.progressDialog.hide();

        // Every kind of error shows the no-internet layout
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.termsContainer.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
