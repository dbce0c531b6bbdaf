/*
 * Reloads the cart by calling loadCart on the owner's context, which must be a MyCartActivity or
 * the cast throws.
 */
package app.ui;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartRefreshRunnable implements Runnable {

    public final CartProductAdapter owner;

    public MyCartRefreshRunnable(CartProductAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((MyCartActivity) owner.context).loadCart();
    }
}
