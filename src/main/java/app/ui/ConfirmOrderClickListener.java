/*
 * Handles the confirm button of the product bottom sheet. It closes the sheet, then calls either
 * addToCart or changeCartQuantity, chosen from static fields of ProductListScreen that are read at
 * click time. Each failed check ends in a toast instead of a request.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ConfirmOrderClickListener implements View.OnClickListener {

    public final ProductListScreen owner;
    public final BottomSheetDialog dialog;
    public final String itemId;

    public ConfirmOrderClickListener(ProductListScreen owner, BottomSheetDialog dialog, String itemId) {
        this.owner = owner;
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the sheet closes on every path, including the ones that only toast.
        dialog.dismiss();

        if (owner.atClass.isNetworkAvailable(owner.context)) {
            // productAttributeCartQty must be non-null. Exactly "0" leads to addToCart; any other
            // value, such as "2", goes to changeCartQuantity with productAttributeCartId.
            if (ProductListScreen.productAttributeCartQty.equals("0")) {
                // A null or empty customer id stops here with a login prompt.
                if (owner.productHelper.getCustomerId() != null && !owner.productHelper.getCustomerId().isEmpty() &&
                        !owner.productHelper.getCustomerId().equals("")) {

                    // Both the static variant id and this listener's itemId must be non-empty
                    // before addToCart is called.
                    if (ProductListScreen.productAttributeId != null &&
                            !ProductListScreen.productAttributeId.isEmpty() &&
                            !ProductListScreen.productAttributeId.equals("") &&
                            itemId != null && !itemId.isEmpty() && !itemId.equals("")) {

                        if (owner.atClass.isNetworkAvailable(owner.context)) {
                            Log.d("ProductAttributeID", ProductListScreen.productAttributeId);
                            ProductListScreen.addToCart(owner, owner.productHelper.getCustomerId(), itemId, "1",
                                    ProductListScreen.productAttributeId);
                        } else {
                            Toast.makeText(owner.context, "Please Check Your Internet Connection & Try Again!",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(owner.context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(owner.context, "Please Login First!", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (owner.atClass.isNetworkAvailable(owner.context)) {
                    // The status string "1" is passed with the stored cart id.
                    ProductListScreen.changeCartQuantity(owner, ProductListScreen.productAttributeCartId, "1");
                } else {
                    Toast.makeText(owner.context, "Please Check Your Internet Connection & Try Again!",
                            Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            Toast.makeText(owner.context, "Please Check Your Internet Connection & Try Again Later!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
