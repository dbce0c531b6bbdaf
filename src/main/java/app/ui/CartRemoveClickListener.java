/*
 * Handles the remove tap on a product row in one of three ways, chosen by the item's flags. An
 * item with variantFlag "1" gets a dialog that, as its message says, sends the user to the cart.
 * An item with confirmRemove "1" gets a confirmation dialog that hands its cartId to
 * ConfirmClickListener. Any other item goes straight to changeCartQuantity with "0". Both dialogs
 * share one layout and differ only in texts and listeners.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alrovia.alrovia.R;

import app.cart.model.CartItem;

/**
 * Cart remove click - items with variances ask to go to the cart, others confirm removal or are removed directly.
 */
public class CartRemoveClickListener implements android.view.View.OnClickListener {
    public final ProductListScreen controller;
    public final CartItem item;

    public CartRemoveClickListener(ProductListScreen controller, CartItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        // variantFlag takes precedence, so an item with both flags set to "1" gets the go-to-cart
        // dialog. variantFlag must not be null, and confirmRemove must not be null when this first
        // test fails.
        if (item.variantFlag.equals("1")) {
            Dialog dialog = new Dialog(controller.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.user_confirmation_pop_up);
            TextView title = (TextView) dialog.findViewById(R.id.tvConfirmationTitle);
            TextView description = (TextView) dialog.findViewById(R.id.tvConfirmationMessage);
            TextView cancel = (TextView) dialog.findViewById(R.id.tvConfirmationCancel);
            TextView goAhead = (TextView) dialog.findViewById(R.id.tvConfirmationGoAhead);
            title.setText("Remove Item from cart");
            description.setText("This item has multiple variances added.Proceed to cart to remove item?");
            cancel.setEnabled(true);
            goAhead.setEnabled(true);
            cancel.setOnClickListener(new CartDialogDismissListener(controller, dialog));
            // No network check is made here; CartGoToCartListener checks the network after the
            // dialog closes.
            goAhead.setOnClickListener(new CartGoToCartListener(controller, dialog));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // The layout is set after show(), so the dialog spans the screen width and wraps its
            // height.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (item.confirmRemove.equals("1")) {
            // The network is checked before the dialog opens, so an offline user gets the toast
            // without being asked to confirm.
            if (controller.atClass.isNetworkAvailable(controller.context)) {
                String cartId = item.cartId;
                Dialog dialog = new Dialog(controller.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.user_confirmation_pop_up);
                TextView title = (TextView) dialog.findViewById(R.id.tvConfirmationTitle);
                TextView description = (TextView) dialog.findViewById(R.id.tvConfirmationMessage);
                TextView cancel = (TextView) dialog.findViewById(R.id.tvConfirmationCancel);
                TextView goAhead = (TextView) dialog.findViewById(R.id.tvConfirmationGoAhead);
                title.setText("Confirmation");
                description.setText("Are you sure want to remove this product from your cart?");
                cancel.setEnabled(true);
                goAhead.setEnabled(true);
                // Cancel only closes the dialog; no request is sent.
                cancel.setOnClickListener(new ProductDialogDismissListener(controller, dialog));
                goAhead.setOnClickListener(new ConfirmClickListener(controller, dialog, cartId));
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                Toast.makeText(controller.context, "Please Check Your Internet Connection & Try Again!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (controller.atClass.isNetworkAvailable(controller.context)) {
                // The item is removed without confirmation by passing "0" as the quantity.
                ProductListScreen.changeCartQuantity(controller, item.cartId, "0");
            } else {
                Toast.makeText(controller.context, "Please Check Your Internet Connection & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
