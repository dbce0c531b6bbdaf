/*
 * Delayed task that calls showSelectButton on the adapter's context, which must be a
 * SelectTimeSlotActivity or the cast fails.
 */
package app.ui;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotScrollRunnable implements Runnable {
    public final TimeSlotAdapter adapter;

    public TimeSlotScrollRunnable(TimeSlotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ((SelectTimeSlotActivity) adapter.context).showSelectButton();
    }
}
