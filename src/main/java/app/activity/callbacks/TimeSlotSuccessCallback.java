/*
 * Forwards each successful time slot response, cast to String, to SelectTimeSlotActivity's static
 * handleSelectResponse together with the bound activity.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotSuccessCallback implements Response.Listener {
    public final SelectTimeSlotActivity activity;

    public TimeSlotSuccessCallback(SelectTimeSlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        SelectTimeSlotActivity.handleSelectResponse(activity, (String) response);
    }
}
