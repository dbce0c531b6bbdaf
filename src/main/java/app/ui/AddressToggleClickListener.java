package app.ui;

import android.view.View;

import app.cart.model.OrderRecord;

public class AddressToggleClickListener implements View.OnClickListener {

    public final CartProductAdapter owner;
    public final OrderRecord address;

    public AddressToggleClickListener(CartProductAdapter owner, OrderRecord address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        // date holds the quantity and must not be null. At "1", the entry is deleted instead of
        // being sent status "0".
        if (address.date.equals("1")) {
            CartProductAdapter.showRemoveConfirmation(owner, address.id);
        } else {
            CartProductAdapter.updateCartQuantity(owner, address.id, "0");
        }
    }
}
