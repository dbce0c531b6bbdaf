/*
 * Runnable that reloads products by casting the owner's context to ProductActivity and calling
 * fetchProducts; any other context type throws ClassCastException.
 */
package app.ui;

import com.alrovia.alrovia.Activity.ProductActivity;

public class ProductRefreshRunnable implements Runnable {
    public final ProductListScreen owner;

    public ProductRefreshRunnable(ProductListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ProductActivity) owner.context).fetchProducts();
    }
}
