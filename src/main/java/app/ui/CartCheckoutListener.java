/*
 * Handles an add-to-cart tap on a product row. A product whose variantFlag is "1", compared
 * without case, opens the variance bottom sheet through the controller, but only when it has at
 * least one variant and a non-empty attributeId; otherwise a toast reports the problem. Any other
 * product is added straight away for the current customer.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.cart.model.CartItem;
import app.cart.model.ProductRecord;

import java.util.ArrayList;

/**
 * Cart checkout - adds item to cart with optional variance flow.
 */
public class CartCheckoutListener implements android.view.View.OnClickListener {
    public final CartItem item;
    public final ProductListScreen.ProductViewHolder holder;
    public final int position;
    public final ProductListScreen controller;

    public CartCheckoutListener(ProductListScreen controller, CartItem item, ProductListScreen.ProductViewHolder holder, int position) {
        this.controller = controller;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // variantFlag must not be null, since equalsIgnoreCase is called on it.
        if (item.variantFlag.equalsIgnoreCase("1")) {
            ArrayList<ProductRecord> variantList = item.variants;
            Log.d("List Size", String.valueOf(variantList.size()));
            if (!variantList.isEmpty()
                    && item.attributeId != null
                    && !item.attributeId.isEmpty() && !item.attributeId.equals("")) {
                controller.showVarianceBottomSheet(item.productId, item.productName,
                        item.attributeId, item.variants);
            } else {
                Toast.makeText(controller.context, "Oops ! Something Went Wrong.", Toast.LENGTH_SHORT).show();
            }
        } else {
            String userId = controller.productHelper.getCustomerId();
            // The customer id is read from productHelper at tap time, not when the listener is
            // built.
            ProductListScreen.addToCart(controller, userId, item.productId, "",
                    ""   );
        }
    }
}
