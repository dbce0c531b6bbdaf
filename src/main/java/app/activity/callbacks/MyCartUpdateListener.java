package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartUpdateListener implements b_2
{
    public final MyCartActivity activity;

    public MyCartUpdateListener(MyCartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object response)
    {
        // A non-String response throws ClassCastException here; null passes through.
        MyCartActivity.onSelectAddressResponse(activity, (String)response);
    }
}
