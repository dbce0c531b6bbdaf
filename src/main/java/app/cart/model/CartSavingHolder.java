/*
 * A serializable name and detail pair; the constructor stores cartId as name and cartSaving as
 * detail and drops the other three arguments.
 */
package app.cart.model;

import java.io.Serializable;

public class CartSavingHolder implements Serializable {
    public String name, detail;

    public CartSavingHolder() {
    }

    public CartSavingHolder(String productId, String quantity, String total, String cartId, String cartSaving) {
        this.name = cartId;
        this.detail = cartSaving;
    }
}
