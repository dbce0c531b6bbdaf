/*
 * Sends the remove-from-cart call for one cart row once the user confirms. The adapter supplies
 * the context, the network check and the loader. ServerResponseListener and CartErrorListener are
 * both built with that adapter, so they receive the reply with access to the same loader that was
 * shown before queueing.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Confirm button of a remove dialog. The dialog is dismissed first. When online, the loader is
 * shown and a remove request for cartId is queued.
 */
public class CartRemoveConfirmClickListener implements View.OnClickListener {

    public final CartProductAdapter owner;
    public final Dialog dialog;
    public final String cartId;

    public CartRemoveConfirmClickListener(CartProductAdapter owner, Dialog dialog, String cartId) {
        this.owner = owner;
        this.dialog = dialog;
        this.cartId = cartId;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the network check, so the dialog is gone whether or not anything is
        // sent.
        dialog.dismiss();

        if (owner.deviceInfo.isNetworkAvailable(owner.context)) {
            CartProductAdapter screen = owner;
            String id = cartId;
            screen.loader.show();
            // The request gets the adapter and the cart id. Each tap builds a new Volley request
            // queue from the adapter's context.
            CartRemoveRequest request = new CartRemoveRequest(screen, Request.Method.POST,
                    "https://grocery.example/admin/api/order/api-remove-from-cart.php",
                    new ServerResponseListener(screen), new CartErrorListener(screen), id);
            // Queue the request
            Volley.newRequestQueue(screen.context).add(request);
        } else {
            // When offline, a long toast is shown and nothing is sent.
            Toast.makeText(owner.context, "Please check your internet connection & try again",
                    Toast.LENGTH_LONG).show();
        }
    }
}
