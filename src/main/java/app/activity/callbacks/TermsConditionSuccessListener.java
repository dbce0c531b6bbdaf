/*
 * Forwards a successful terms-and-conditions response, cast to String, with its activity to the
 * activity's static handler; a response of another type would throw ClassCastException.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.TermsConditionActivity;

public class TermsConditionSuccessListener implements Response.Listener
{
    public final TermsConditionActivity activity;

    public TermsConditionSuccessListener(TermsConditionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        TermsConditionActivity.handleTermsResponse(activity, (String)response);
    }
}
