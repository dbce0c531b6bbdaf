/*
 * Finishes the held time slot activity when run; the caller that posts it decides when, and the
 * activity stays referenced until then.
 */
package app.activity.callbacks;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class FinishActivityRunnable implements Runnable {
    public final SelectTimeSlotActivity activity;

    public FinishActivityRunnable(SelectTimeSlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
