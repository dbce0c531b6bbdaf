package app.activity.callbacks;

import android.content.Context;
import android.widget.Toast;

import app.net.http.error.ApiError;
import app.net.http.error.NetworkError;
import app.net.http.error.NoConnectionError;
import app.net.http.error.ServerError;
import app.net.http.error.TimeoutError;
import app.net.http.response.ErrorListener;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotErrorCallback implements ErrorListener {
    public final SelectTimeSlotActivity activity;

    public TimeSlotErrorCallback(SelectTimeSlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ApiError error) {
        // The loader is dismissed on every path, before any message is chosen.
        this.activity.loader.dismissLoader();

        Context context;
        String message;

        // The first match wins, so a type that extends one of the others must be tested before it.
        // Unmatched errors show "Error!".
        if (error instanceof NetworkError) {
            context = this.activity;
            message = "Network Error!";
        } else if (error instanceof NoConnectionError) {
            context = this.activity;
            message = "No Internet Connection!";
        } else if (error instanceof ServerError) {
            context = this.activity;
            message = "Server Error!";
        } else if (error instanceof TimeoutError) {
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
