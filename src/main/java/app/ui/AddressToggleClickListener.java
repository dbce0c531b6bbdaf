package app.ui;

import android.view.View;

import app.cart.model.CartItem;

public class AddressToggleClickListener implements View.OnClickListener {

    public final CheckOrderScreen owner;
    public final CartItem address;

    public AddressToggleClickListener(CheckOrderScreen owner, CartItem address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        // quantity must not be null. At "1", the entry is deleted instead of being sent status
        // "0".
        if (address.quantity.equals("1")) {
            CheckOrderScreen.deleteAddress(owner, address.id);
        } else {
            CheckOrderScreen.updateAddressStatus(owner, address.id, "0");
        }
    }
}
