package app.activity.callbacks;

import app.net.http.response.SuccessListener;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotSuccessCallback implements SuccessListener {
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
