/*
 * Volley success callback that hands the coupon validation response text, with the stored
 * activity, to MyCartActivity's static onValidateCouponResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CouponApplySuccessListener implements Response.Listener
{
    public final MyCartActivity activity;

    public CouponApplySuccessListener(MyCartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        // A non-String response throws ClassCastException here, while null passes through
        // unchanged.
        MyCartActivity.onValidateCouponResponse(activity, (String)response);
    }
}
