package app.activity.callbacks;

import android.widget.Toast;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartErrorListener2 implements c.c.b.j.a_2 {
    public final MyCartActivity activity;

    public MyCartErrorListener2(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.n.f error) {
        String message;

        activity.checkCartLoader.hide();

        // Checks run in order and the first match wins; any error type not listed falls through to
        // the generic Error! message. A toast is shown in every case.
        if (error instanceof c.c.b.n.b_2) {
            message = "Network Error!";
        } else if (error instanceof c.c.b.n.c_2) {
            message = "No Internet Connection!";
        } else if (error instanceof c.c.b.n.d_2) {
            message = "Server Error!";
        } else if (error instanceof c.c.b.n.e) {
            message = "Timeout Error!";
        } else {
            message = "Error!";
        }

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
