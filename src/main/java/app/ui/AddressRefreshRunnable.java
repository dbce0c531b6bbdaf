/*
 * Reloads the address list by calling fetchAddresses on the adapter's context, which must be a
 * MyAddressActivity or the cast throws ClassCastException.
 */
package app.ui;

import com.alrovia.alrovia.Activity.MyAddressActivity;

/**
 * Address refresh - reload addresses after a delete.
 */
public class AddressRefreshRunnable implements Runnable {
    public final AddressAdapter screen;

    public AddressRefreshRunnable(AddressAdapter screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        ((MyAddressActivity) screen.context).fetchAddresses();
    }
}
