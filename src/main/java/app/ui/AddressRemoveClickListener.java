/*
 * Click handler for an address row's remove action. It shows a confirmation dialog and wires its
 * two buttons: cancel goes to DialogDismissListener, and go-ahead goes to DeleteAddressListener
 * with the address id.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alrovia.alrovia.R;

import app.cart.model.PromoDetail;

public class AddressRemoveClickListener implements View.OnClickListener {
    public final AddressAdapter owner;
    public final PromoDetail address;

    public AddressRemoveClickListener(AddressAdapter owner, PromoDetail address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        AddressAdapter adapter = owner;
        // The id is read from PromoDetail at click time and captured for the delete listener.
        String addressId = address.id;
        // Ask the user to confirm before the address is removed
        Dialog dialog = new Dialog(adapter.context);
        // The no-title feature must be requested before setContentView, because Android throws if
        // a window feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_confirmation_pop_up);
        TextView titleText = (TextView) dialog.findViewById(R.id.tvConfirmationTitle);
        TextView messageText = (TextView) dialog.findViewById(R.id.tvConfirmationMessage);
        TextView cancelText = (TextView) dialog.findViewById(R.id.tvConfirmationCancel);
        TextView goAheadText = (TextView) dialog.findViewById(R.id.tvConfirmationGoAhead);
        titleText.setText("Please Confirm");
        messageText.setText("Are you sure want to remove this address?");
        cancelText.setEnabled(true);
        goAheadText.setEnabled(true);
        cancelText.setOnClickListener(new DialogDismissListener(adapter, dialog));
        goAheadText.setOnClickListener(new DeleteAddressListener(adapter, dialog, addressId));
        // A transparent window background lets the popup layout supply its own background instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The size is set after show so that the full-width, content-height layout is applied to
        // the displayed window rather than overridden by the dialog theme.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
