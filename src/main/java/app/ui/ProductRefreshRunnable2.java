/*
 * Runs fetchProducts on the owner's ProductActivity. ProductAttributeResponseListener posts it 100
 * ms after setting pageNumber to 1.
 */
package app.ui;

import com.alrovia.alrovia.Activity.ProductActivity;

public class ProductRefreshRunnable2 implements Runnable {

    public final ProductListScreen owner;

    public ProductRefreshRunnable2(ProductListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ProductActivity) owner.context).fetchProducts();
    }
}
