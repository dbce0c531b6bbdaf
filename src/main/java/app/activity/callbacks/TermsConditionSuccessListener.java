package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.TermsConditionActivity;

public class TermsConditionSuccessListener implements b_2
{
    public final TermsConditionActivity activity;

    public TermsConditionSuccessListener(TermsConditionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object response)
    {
        // A non-String response throws ClassCastException here; null passes through unchanged.
        TermsConditionActivity.handleTermsResponse(activity, (String)response);
    }
}
