/*
 * Does the same swap as AddressShowSelectedRunnable, posted 100 ms after each bind of the selected
 * address row that has deliveryAvailable "1". A context that isn't a SelectAddressActivity makes
 * the cast throw.
 */
package app.ui;

import android.view.View;

import com.alrovia.alrovia.Activity.SelectAddressActivity;

public class AddressShowSelectedRunnable2 implements Runnable {

    public final SelectAddressAdapter owner;

    public AddressShowSelectedRunnable2(SelectAddressAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((SelectAddressActivity) owner.context).deliverSelectedButton.setVisibility(View.VISIBLE);
        ((SelectAddressActivity) owner.context).deliverNotSelectedButton.setVisibility(View.GONE);
    }
}
