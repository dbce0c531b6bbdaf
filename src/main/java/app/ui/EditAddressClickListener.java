/*
 * Click handler for editing an address. If the network check fails, it shows a toast and stops.
 * Otherwise it resets currentPage to 1 on the owning MyAddressActivity and opens
 * EditAddressActivity with the address id under "AddressID".
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.EditAddressActivity;
import com.alrovia.alrovia.Activity.MyAddressActivity;

import app.cart.model.PromoDetail;

public class EditAddressClickListener implements View.OnClickListener {
    public final AddressAdapter owner;
    public final PromoDetail address;

    public EditAddressClickListener(AddressAdapter owner, PromoDetail address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // The early return means nothing changes on the host activity while offline.
        if (!owner.atClass.isNetworkAvailable(owner.context)) {
            Toast.makeText(owner.context, "Please Check Yout Internet Connection & Try Again!", Toast.LENGTH_SHORT).show();
            return;
        }

        ((MyAddressActivity) owner.context).currentPage = 1;
        Intent intent = new Intent(owner.context, EditAddressActivity.class);

        intent.putExtra("AddressID", address.id);
        owner.context.startActivity(intent);
    }
}
