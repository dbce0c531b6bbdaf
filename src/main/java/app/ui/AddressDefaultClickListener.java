/*
 * Tap handler tied to one cart entry fixed at construction. Every click sends that entry's id with
 * the literal status "1", ignores the clicked view and does nothing else.
 */
package app.ui;

import android.view.View;

import app.cart.model.OrderRecord;

/**
 * Sends status "1" for this item's id through CartProductAdapter.updateCartQuantity.
 */
public class AddressDefaultClickListener implements View.OnClickListener {

    public final CartProductAdapter owner;
    public final OrderRecord address;

    public AddressDefaultClickListener(CartProductAdapter owner, OrderRecord address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        CartProductAdapter.updateCartQuantity(owner, address.id, "1");
    }
}
