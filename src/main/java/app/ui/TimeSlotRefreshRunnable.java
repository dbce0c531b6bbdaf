/*
 * Calls showSelectButton on the adapter's context, which must be a SelectTimeSlotActivity or the
 * cast throws ClassCastException.
 */
package app.ui;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

/**
 * Calls back into the time slot screen.
 */
public class TimeSlotRefreshRunnable implements Runnable {
    public final TimeSlotAdapter screen;

    public TimeSlotRefreshRunnable(TimeSlotAdapter screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        ((SelectTimeSlotActivity) screen.context).showSelectButton();
    }
}
