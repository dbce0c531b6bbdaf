package app.ui;

import android.content.Intent;
import android.view.View;

import app.cart.model.CartItem;

import com.alrovia.alrovia.Activity.ProductDetailsActivity;

public class OpenProductDetailsClickListener implements View.OnClickListener {

    public final ProductListScreen owner;
    public final CartItem product;

    public OpenProductDetailsClickListener(ProductListScreen owner, CartItem product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // Opens the details screen for this row's product, passing its productId under the
        // "ProductID" extra.
        Intent intent = new Intent(owner.context, ProductDetailsActivity.class);
        intent.putExtra("ProductID", product.productId);
        owner.context.startActivity(intent);
    }
}
