/*
 * Runs when the delete is confirmed. It dismisses the confirmation dialog, then, if the network is
 * available, shows the adapter's progress and posts a DeleteAddressRequest carrying addressId.
 * Replies go to AddressResponseListener and failures to AddressErrorListener, and both hide that
 * progress. Without network a long toast is shown and nothing is sent.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import android.widget.Toast;

/**
 * Delete address - confirm delete.
 */
public class DeleteAddressListener implements android.view.View.OnClickListener {
    public final AddressAdapter screen;
    public final android.app.Dialog dialog;
    public final String addressId;

    public DeleteAddressListener(AddressAdapter screen, android.app.Dialog dialog, String addressId) {
        this.screen = screen;
        this.dialog = dialog;
        this.addressId = addressId;
    }

    @Override
    public void onClick(android.view.View v) {
        // The dialog is dismissed first so it closes on either branch.
        dialog.dismiss();
        if (screen.atClass.isNetworkAvailable(screen.context)) {
            String addressId = this.addressId;
            screen.session.show();
            DeleteAddressRequest request = new DeleteAddressRequest(screen, Request.Method.POST,
                    "https://shop.example/admin/api/address/api-delete-address.php",
                    new AddressResponseListener(screen),
                    new AddressErrorListener(screen), addressId);
            Volley.newRequestQueue(screen.context).add(request);
        } else {
            Toast.makeText(screen.context, "Please check your internet connection & try again", Toast.LENGTH_LONG).show();
        }
    }
}
