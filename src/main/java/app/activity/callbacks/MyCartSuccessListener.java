package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartSuccessListener implements b_2
{
    public final MyCartActivity activity;

    public MyCartSuccessListener(MyCartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object response)
    {
        // A non-String response throws ClassCastException here, while null passes through
        // unchanged.
        MyCartActivity.onValidateCouponResponse(activity, (String)response);
    }
}
