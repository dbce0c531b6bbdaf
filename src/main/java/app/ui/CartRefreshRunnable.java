/*
 * Runnable that reloads the cart by casting the adapter's context to MyCartActivity and calling
 * loadCart; any other context type throws ClassCastException.
 */
package app.ui;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class CartRefreshRunnable implements Runnable {
    public final CartProductAdapter owner;

    public CartRefreshRunnable(CartProductAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((MyCartActivity) owner.context).loadCart();
    }
}
