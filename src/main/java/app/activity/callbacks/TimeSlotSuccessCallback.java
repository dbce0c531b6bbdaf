package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotSuccessCallback implements b_2 {
    public final SelectTimeSlotActivity activity;

    public TimeSlotSuccessCallback(SelectTimeSlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The cast throws ClassCastException for any non-String response, so handleSelectResponse
        // never receives one.
        SelectTimeSlotActivity.handleSelectResponse(activity, (String) response);
    }
}
