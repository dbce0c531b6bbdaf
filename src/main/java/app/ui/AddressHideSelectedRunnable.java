/*
 * Shows the not-selected deliver button and hides the selected one on SelectAddressActivity.
 * SelectAddressAdapter posts it 100 ms after first binding a preselected address whose
 * deliveryAvailable isn't "1".
 */
package app.ui;

import android.view.View;

import com.alrovia.alrovia.Activity.SelectAddressActivity;

public class AddressHideSelectedRunnable implements Runnable {

    public final SelectAddressAdapter owner;

    public AddressHideSelectedRunnable(SelectAddressAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((SelectAddressActivity) owner.context).deliverSelectedButton.setVisibility(View.GONE);
        ((SelectAddressActivity) owner.context).deliverNotSelectedButton.setVisibility(View.VISIBLE);
    }
}
