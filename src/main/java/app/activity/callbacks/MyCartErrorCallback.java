package app.activity.callbacks;

import android.content.Context;
import android.widget.Toast;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.MyCartActivity;

/**
 * Handles cart API error callbacks, dismisses loader and shows toast.
 */
public class MyCartErrorCallback implements a_2 {

    public final MyCartActivity activity;

    public MyCartErrorCallback(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        // The order loader is dismissed for every error, before the toast is shown.
        this.activity.placeOrderLoader.hide();

        Context context;
        String message;

        // Checks run in order and the first match wins. If one error type extends another, the
        // subtype must stay above it.
        if (error instanceof b_2) {
            context = this.activity;
            message = "Network Error!";
        } else if (error instanceof c_2) {
            context = this.activity;
            message = "No Internet Connection!";
        } else if (error instanceof d_2) {
            context = this.activity;
            message = "Server Error!";
        } else if (error instanceof e) {
            context = this.activity;
            message = "Timeout Error!";
        } else {
            context = this.activity;
            message = "Error!";
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
