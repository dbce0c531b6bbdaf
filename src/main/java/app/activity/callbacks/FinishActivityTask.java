/*
 * Wraps a call to finish() on the held activity in a Runnable, so the activity closes whenever
 * something runs the task.
 */
package app.activity.callbacks;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

public class FinishActivityTask implements Runnable
{
    public final ProductNotAvailableToPlaceOrderActivity activity;

    public FinishActivityTask(ProductNotAvailableToPlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
