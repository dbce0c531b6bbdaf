/*
 * Handles the cart tap on a product row. For a product whose variantFlag is exactly "1" and that
 * has variants, it builds a bottom sheet that shows the product name and the last cart selection.
 * The sheet offers either to choose attributes again or to repeat that last selection. Other
 * products skip the sheet and go straight to changeCartQuantity with "1" after a network check.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrovia.alrovia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.cart.model.CartItem;
import app.cart.model.ProductRecord;

import java.util.ArrayList;

/**
 * Cart item options - shows option sheet (I Will Choose / Repeat).
 */
public class CartItemOptionsListener implements android.view.View.OnClickListener {
    public final CartItem item;
    public final ProductListScreen.ProductViewHolder holder;
    public final int position;
    public final ProductListScreen controller;

    public CartItemOptionsListener(ProductListScreen controller, CartItem item, ProductListScreen.ProductViewHolder holder, int position) {
        this.controller = controller;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // This is an exact, case-sensitive match, unlike the case-insensitive test in
        // CartCheckoutListener; variantFlag must not be null.
        if (item.variantFlag.equals("1")) {
            ArrayList<ProductRecord> variantList = item.variants;
            Log.d("List Size", String.valueOf(variantList.size()));
            if (!variantList.isEmpty() && !variantList.equals("")) {
                Log.d("CartID", "Last " + item.lastCartId);
                Log.d("CartName", "Last " + item.lastCartName);
                String productId = item.productId;
                String productName = item.productName;
                String attributeId = item.attributeId;
                String lastCartId = item.lastCartId;
                String lastCartName = item.lastCartName;
                ArrayList<ProductRecord> variants = item.variants;
                // The view is inflated with a null parent and attachToRoot false, since the sheet
                // becomes its parent only through setContentView below.
                View sheetView = LayoutInflater.from(controller.context)
                        .inflate(R.layout.product_choose_option_add_to_cart_bottom_sheet_layout, null, false);
                // A theme id of 0 lets BottomSheetDialog fall back to its default theme.
                BottomSheetDialog bottomSheet = new BottomSheetDialog(controller.context, 0);
                bottomSheet.setContentView(sheetView);
                ((ImageView) sheetView.findViewById(R.id.ivCloseBottomSheet))
                        .setOnClickListener(new BottomSheetDismissListener(controller, bottomSheet));
                TextView titleText = (TextView) sheetView.findViewById(R.id.tvAddToCartOptionProductNameTitle);
                TextView lastSelectionText = (TextView) sheetView.findViewById(R.id.tvLastSelection);
                // Selecting the title lets it scroll when the layout gives it marquee ellipsizing.
                titleText.setSelected(true);
                titleText.setText(productName);
                lastSelectionText.setText(lastCartName);
                TextView chooseText = (TextView) sheetView.findViewById(R.id.tvIWillChoose);
                TextView repeatText = (TextView) sheetView.findViewById(R.id.tvRepeat);
                // "I Will Choose" gets the full product data plus the row holder and position,
                // while "Repeat" below needs only the last cart id.
                chooseText.setOnClickListener(new AttributeConfirmListener(controller, bottomSheet, productId,
                        productName, attributeId, variants, holder, position));
                repeatText.setOnClickListener(new SubmitAttributeClickListener(controller, bottomSheet, lastCartId));
                bottomSheet.show();
            } else {
                Toast.makeText(controller.context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The network is checked before the quantity change, while the variant branch opens
            // its sheet without any network check.
            if (controller.atClass.isNetworkAvailable(controller.context)) {
                ProductListScreen.changeCartQuantity(controller, item.cartId, "1");
            } else {
                Toast.makeText(controller.context, "Please Check Your Internet Connection & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
