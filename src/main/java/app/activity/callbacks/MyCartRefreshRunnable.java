/*
 * Calls loadCart on the held cart activity each time it runs, so it can be posted more than once.
 */
package app.activity.callbacks;

import com.alrovia.alrovia.Activity.MyCartActivity;

/**
 * Reloads the cart contents.
 */
public class MyCartRefreshRunnable implements Runnable {

    public final MyCartActivity activity;

    public MyCartRefreshRunnable(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCart();
    }
}
