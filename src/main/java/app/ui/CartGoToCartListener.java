/*
 * Closes the dialog first, so it goes away whether or not the cart can be opened, then starts
 * MyCartActivity from the controller's context when the network check passes. With no network it
 * shows a long toast instead and stays on the current screen.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.MyCartActivity;

/**
 * Go to cart - dismiss and navigate to cart if connected else show error.
 */
public class CartGoToCartListener implements android.view.View.OnClickListener {
    public final ProductListScreen controller;
    public final android.app.Dialog dialog;

    public CartGoToCartListener(ProductListScreen controller, android.app.Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
        if (controller.atClass.isNetworkAvailable(controller.context)) {
            Intent intent = new Intent(controller.context, MyCartActivity.class);
            controller.context.startActivity(intent);
        } else {
            Toast.makeText(controller.context, "Please check your internet connection & try again", Toast.LENGTH_LONG).show();
        }
    }
}
