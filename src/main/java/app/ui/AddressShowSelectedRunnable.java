/*
 * Shows the selected deliver button and hides the not-selected one. SelectAddressAdapter posts it
 * 100 ms after first binding a preselected address whose deliveryAvailable is "1".
 */
package app.ui;

import android.view.View;

import com.alrovia.alrovia.Activity.SelectAddressActivity;

public class AddressShowSelectedRunnable implements Runnable {

    public final SelectAddressAdapter owner;

    public AddressShowSelectedRunnable(SelectAddressAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((SelectAddressActivity) owner.context).deliverSelectedButton.setVisibility(View.VISIBLE);
        ((SelectAddressActivity) owner.context).deliverNotSelectedButton.setVisibility(View.GONE);
    }
}
