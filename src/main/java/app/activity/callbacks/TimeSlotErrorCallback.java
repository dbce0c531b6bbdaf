package app.activity.callbacks;

import android.content.Context;
import android.widget.Toast;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotErrorCallback implements a_2 {
    public final SelectTimeSlotActivity activity;

    public TimeSlotErrorCallback(SelectTimeSlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        // The loader is dismissed on every path, before any message is chosen.
        this.activity.loader.hide();

        Context context;
        String message;

        // The first match wins, so a type that extends one of the others must be tested before it.
        // Unmatched errors show "Error!".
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

        // A short toast on the activity is the only feedback. Nothing else on the screen changes
        // here.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
