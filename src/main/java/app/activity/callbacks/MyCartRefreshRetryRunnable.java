/*
 * Runs the cart activity's loadCart each time it is executed, the same call MyCartRefreshRunnable
 * makes.
 */
package app.activity.callbacks;

import com.alrovia.alrovia.Activity.MyCartActivity;

/**
 * Reloads the cart contents.
 */
public class MyCartRefreshRetryRunnable implements Runnable {

    public final MyCartActivity activity;

    public MyCartRefreshRetryRunnable(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCart();
    }
}
