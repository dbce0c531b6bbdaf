/*
 * Runnable that reloads the cart by calling loadCart on the MyCartActivity it was built with, on
 * whichever thread runs it.
 */
package app.activity.callbacks;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartReloadRunnable implements Runnable {
    public final MyCartActivity activity;

    public MyCartReloadRunnable(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCart();
    }
}
