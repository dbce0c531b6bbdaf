/*
 * Adapter that lists OrderRecord rows in the confirm-order layout and carries the shared helpers
 * that the row listeners use. Each bind copies the record's fields into the row views and attaches
 * three click listeners built with this adapter and that record. The two static helpers work on an
 * adapter passed in. updateCartQuantity shows the loader and posts a change-cart request, and
 * showRemoveConfirmation opens a dialog whose go-ahead passes the cart id on.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;

import app.cart.model.OrderRecord;
import app.core.ProgressOverlay;

import java.util.ArrayList;

public class CartProductAdapter extends RecyclerView.Adapter {

    /**
     * Read by Glide in onBindViewHolder and by both static helpers.
     */
    public Context context;
    /**
     * The list is held by reference and read by position; getItemCount follows its size, so
     * changes to it show only after the adapter is notified.
     */
    public ArrayList<OrderRecord> cartItems;
    /**
     * Shared by all rows and by updateCartQuantity.
     */
    public ProgressOverlay loader;
    public AtClass deviceInfo;

    public CartProductAdapter(ArrayList<OrderRecord> cartItems) {
        this.cartItems = cartItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and deviceInfo are replaced each time a holder is created; loader is made once,
        // by the first. updateCartQuantity and showRemoveConfirmation read them, so they need at
        // least one row to have been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_order_list_row_item_layout, parent, false);
        if (loader == null) loader = new ProgressOverlay(context);
        new AtClass();
        context.getSharedPreferences("customer_pref", Context.MODE_PRIVATE).edit();
        deviceInfo = new AtClass();
        return new CartProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartProductViewHolder holder1 = (CartProductViewHolder) holder;
        // The position must lie within cartItems; RecyclerView binds only positions below
        // getItemCount.
        final OrderRecord cartItem = cartItems.get(position);

        holder1.productTitle.setText(cartItem.name);

        // The record's fields are shown as they arrive: note as the selling price, status as the
        // market price, total as the savings, type as the image address and date as the quantity.
        holder1.sellingPrice.setText(cartItem.note);
        holder1.marketPrice.setText(cartItem.status);
        // OR-ing in the strike-through flag keeps the view's other paint flags.
        holder1.marketPrice.setPaintFlags(holder1.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder1.savingsPercent.setText(cartItem.total);

        // Glide shows the default product image while the load is in progress.
        Glide.with(context).load(cartItem.type).placeholder(R.drawable.product_list_default).into(holder1.productImage);
        holder1.quantityText.setText(cartItem.date);

        // The listeners are rebuilt on each bind, so a recycled row never keeps the previous
        // record.
        holder1.removeButton.setOnClickListener(new AddressDeleteClickListener(CartProductAdapter.this,cartItem));

        holder1.plusButton.setOnClickListener(new AddressDefaultClickListener(CartProductAdapter.this,cartItem));

        holder1.minusButton.setOnClickListener(new AddressToggleClickListener(CartProductAdapter.this,cartItem));
    }

    public static void updateCartQuantity(CartProductAdapter controller, String cartId, String quantity) {
        // The loader is shown before the request is queued; the response and error listeners are
        // given the same adapter.
        controller.loader.show();
        CartStatusRequest request = new CartStatusRequest(controller, Request.Method.POST,
                "https://shop.example/admin/api/order/api-change-cart.php",
                new FlagResponseListener(controller),
                new HostErrorToastListener(controller), cartId, quantity);
        // Each call creates a new Volley request queue from the adapter's context.
        Volley.newRequestQueue(controller.context).add(request);
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public class CartProductViewHolder extends RecyclerView.ViewHolder {

        public TextView productTitle;
        public TextView marketPrice;
        public TextView sellingPrice;
        public TextView savingsPercent;
        public TextView quantityText;
        public ImageView productImage;
        public Button minusButton;
        public Button plusButton;
        public ImageView removeButton;

        public CartProductViewHolder(View itemView) {
            super(itemView);

            productTitle = (TextView) itemView.findViewById(R.id.tvProductTitle);
            marketPrice = (TextView) itemView.findViewById(R.id.tvProductMarketPrice);
            sellingPrice = (TextView) itemView.findViewById(R.id.tvProductSellingPrice);
            savingsPercent = (TextView) itemView.findViewById(R.id.tvProductSavingsInPercentage);
            quantityText = (TextView) itemView.findViewById(R.id.tvconfirmOrderQuantityCount);
            productImage = (ImageView) itemView.findViewById(R.id.ivProductImage);
            minusButton = (Button) itemView.findViewById(R.id.btnMinus);
            plusButton = (Button) itemView.findViewById(R.id.btnPlus);
            removeButton = (ImageView) itemView.findViewById(R.id.iVRemoveFromCart);
        }
    }

    /**
     * Cancel only dismisses the dialog. Go ahead is handled by CartRemoveConfirmClickListener with this
     * cart id.
     */
    public static void showRemoveConfirmation(final CartProductAdapter controller, final String cartId) {
        final Dialog dialog = new Dialog(controller.context);
        // Removes the title bar so the custom layout fills the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_confirmation_pop_up);
        TextView title = (TextView) dialog.findViewById(R.id.tvConfirmationTitle);
        TextView description = (TextView) dialog.findViewById(R.id.tvConfirmationMessage);
        TextView cancel = (TextView) dialog.findViewById(R.id.tvConfirmationCancel);
        TextView goAhead = (TextView) dialog.findViewById(R.id.tvConfirmationGoAhead);
        title.setText("Please Confirm");
        description.setText("Are you sure want to remove this product from your cart?");
        cancel.setEnabled(true);
        goAhead.setEnabled(true);

        cancel.setOnClickListener(new DialogDismissClickListener(controller,dialog));
        goAhead.setOnClickListener(new CartRemoveConfirmClickListener(controller,dialog,cartId));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final Window window = dialog.getWindow();
        // Width and height are set on the window after show(), giving a full-width dialog that
        // wraps its content height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
