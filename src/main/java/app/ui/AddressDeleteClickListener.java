package app.ui;

import android.view.View;

import app.cart.model.OrderRecord;

/**
 * Deletes the OrderRecord given at construction, passing only its id to
 * CartProductAdapter.showRemoveConfirmation.
 */
public class AddressDeleteClickListener implements View.OnClickListener {

    public final CartProductAdapter owner;
    public final OrderRecord address;

    public AddressDeleteClickListener(CartProductAdapter owner, OrderRecord address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        CartProductAdapter.showRemoveConfirmation(owner, address.id);
    }
}
