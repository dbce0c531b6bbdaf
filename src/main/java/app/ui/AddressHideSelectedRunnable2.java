/*
 * Does the same button swap as AddressHideSelectedRunnable, but is posted 100 ms after any bind of
 * the selected address row whose deliveryAvailable isn't "1". owner.context must be a
 * SelectAddressActivity.
 */
package app.ui;

import android.view.View;

import com.alrovia.alrovia.Activity.SelectAddressActivity;

public class AddressHideSelectedRunnable2 implements Runnable {

    public final SelectAddressAdapter owner;

    public AddressHideSelectedRunnable2(SelectAddressAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((SelectAddressActivity) owner.context).deliverSelectedButton.setVisibility(View.GONE);
        ((SelectAddressActivity) owner.context).deliverNotSelectedButton.setVisibility(View.VISIBLE);

    }
}
