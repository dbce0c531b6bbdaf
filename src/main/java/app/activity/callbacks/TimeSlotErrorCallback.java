/*
 * Volley error listener for the time slot screen. It hides the activity's loader, picks a message
 * from the error's class, and shows that message as a short toast on the activity.
 */
package app.activity.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotErrorCallback implements Response.ErrorListener {
    public final SelectTimeSlotActivity activity;

    public TimeSlotErrorCallback(SelectTimeSlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is hidden first, so it is closed for every error type.
        this.activity.loader.hide();

        Context context;
        String message;

        // The checks run in order and the first matching class decides the message.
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
            // Errors of any other class fall through to the generic message.
            context = this.activity;
            message = "Error!";
        }

        // The context is the activity in each branch; nothing beyond the toast is done.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
