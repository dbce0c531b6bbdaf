package app.activity.callbacks;

import android.widget.Toast;

import c.c.b.j.a_2;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartFetchErrorListener implements a_2
{
    public final MyCartActivity activity;

    public CartFetchErrorListener(MyCartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(f apiError)
    {
        // The address loader's hide() runs before any toast, for every error type.
        activity.selectAddressLoader.hide();
        // Checks run in this order, so an error matching more than one type gets the first
        // message; anything unmatched gets the generic "Error!".
        if(apiError instanceof b_2) {
            Toast.makeText(activity, "Network Error!", Toast.LENGTH_SHORT).show();
        } else if(apiError instanceof c_2) {
            Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (apiError instanceof d_2) {
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        } else if (apiError instanceof e) {
            Toast.makeText(activity, "Timeout Error!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
