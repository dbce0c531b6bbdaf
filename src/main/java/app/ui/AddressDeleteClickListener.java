package app.ui;

import android.view.View;

import app.cart.model.CartItem;

/**
 * Deletes the CartItem given at construction, passing only its id to
 * CheckOrderScreen.deleteAddress.
 */
public class AddressDeleteClickListener implements View.OnClickListener {

    public final CheckOrderScreen owner;
    public final CartItem address;

    public AddressDeleteClickListener(CheckOrderScreen owner, CartItem address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        CheckOrderScreen.deleteAddress(owner, address.id);
    }
}
