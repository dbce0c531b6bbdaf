package app.ui;

import android.view.View;

import app.cart.model.CartItem;

/**
 * Sends status "1" for this item's id through CheckOrderScreen.updateAddressStatus.
 */
public class AddressDefaultClickListener implements View.OnClickListener {

    public final CheckOrderScreen owner;
    public final CartItem address;

    public AddressDefaultClickListener(CheckOrderScreen owner, CartItem address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        CheckOrderScreen.updateAddressStatus(owner, address.id, "1");
    }
}
