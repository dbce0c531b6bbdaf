/*
 * Shows a product list with add-to-cart controls on each row, and hosts the variant picker sheet
 * and the cart network calls. Each row chooses between an add button, a quantity stepper and an
 * unavailable label from its flag strings, and hands taps to separate listener classes. The
 * variant sheet keeps its views and the chosen attribute in static fields, so updateCartButtons
 * and setProductAttribute can write to the open sheet without an adapter instance. addToCart and
 * changeCartQuantity are static: they take the adapter explicitly, show its loader and post a
 * Volley request whose listeners also receive the adapter.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.cart.model.CartItem;
import app.cart.model.ProductRecord;
import app.core.CustomerSession;
import app.core.ProgressOverlay;

import java.util.ArrayList;

public class ProductListScreen extends RecyclerView.Adapter<ProductListScreen.ProductViewHolder> {

    public Context context;
    public ArrayList<CartItem> products;
    /**
     * Replaced by the list passed to showVarianceBottomSheet; until a sheet is first opened it
     * stays empty.
     */
    public ArrayList<ProductRecord> variants = new ArrayList<>();

    /**
     * Set by showVarianceBottomSheet and cleared when that sheet closes. updateCartButtons and
     * setProductAttribute write to the open sheet, and they throw a null pointer exception if no
     * sheet is open.
     */
    public static LinearLayout addToCartSelectedLayout, addToCartNotSelectedLayout, notifyMeLayout;
    public static TextView marketPriceView, sellingPriceView;
    /**
     * Ids and quantity of the most recently chosen variant, written by setProductAttribute.
     */
    public static String productAttributeId, productAttributeCartId, productAttributeCartQty;

    public AtClass atClass;
    /**
     * Replaced each time a sheet opens, so it always points at the list inside the newest sheet.
     */
    public RecyclerView varianceRecycler;
    public ProductVarianceAdapter varianceAdapter;
    public CustomerSession productHelper;
    public ProgressOverlay loader;

    // Showing variance bottom sheet dialog box
    public void showVarianceBottomSheet(String productId, String productName, String defaultAttributeId, ArrayList productVariants) {
        //Bottom Sheet Layout.
        View view = LayoutInflater.from(context).inflate(R.layout.product_variance_bottom_sheet_layout, null, false);

        //Dialog Initialization.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, 0);

        //Layout Set.
        dialog.setContentView(view);

        //Closing Bottom Sheet Dialog.
        ImageView ivCloseBottomSheet = view.findViewById(R.id.ivCloseBottomSheet);
        // This is the app.ui DismissClickListener, which takes the adapter and this dialog, not
        // the no-argument app.account one.
        ivCloseBottomSheet.setOnClickListener(new DismissClickListener(this, dialog));
        // Set on the dialog rather than on the icon, so it runs however the sheet is dismissed,
        // including swipe-down or the back button.
        dialog.setOnDismissListener(new VarianceSheetDismissListener());

        //Initializing
        TextView productNameTv = view.findViewById(R.id.tvProductName);
        // If the layout sets marquee ellipsizing, this selected state is what lets a long product
        // name scroll.
        productNameTv.setSelected(true);

        varianceRecycler = view.findViewById(R.id.rvVariance);
        // Assigned before the variant list is attached below, so any updateCartButtons or
        // setProductAttribute call made while that list binds finds this sheet's views.
        notifyMeLayout = view.findViewById(R.id.llNotifyMe);
        addToCartSelectedLayout = view.findViewById(R.id.llAddToCartSelected);
        addToCartNotSelectedLayout = view.findViewById(R.id.llAddToCartNotSelected);
        addToCartSelectedLayout.setOnClickListener(new ConfirmOrderClickListener(this, dialog, productId));
        marketPriceView = view.findViewById(R.id.tvProductVarianceMarketPrice);
        sellingPriceView = view.findViewById(R.id.tvProductVarianceSellingPrice);

        //ArrayList of variant
        variants = productVariants;

        //RecyclerView setup
        if (variants == null || variants.isEmpty() || variants.equals("") || defaultAttributeId == null || defaultAttributeId.isEmpty() || defaultAttributeId.equals("")) {
            // The sheet is still shown after this toast, with its name but no variant list; for
            // example a defaultAttributeId of "" takes this branch even when variants exist.
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        } else {
            // A fresh variant adapter is built for each sheet from the list now held in variants.
            varianceAdapter = new ProductVarianceAdapter(variants, defaultAttributeId);
            LinearLayoutManager varianceLayoutManager = new LinearLayoutManager(context);
            varianceRecycler.setLayoutManager(varianceLayoutManager);
            varianceRecycler.setAdapter(varianceAdapter);
        }

        //Product name
        productNameTv.setText(productName);

        //Dialog box
        dialog.show();
    }

    public static void updateCartButtons(String inStock) {
        // A "1" in any case means in stock and shows the active add button; any other value,
        // including "0", shows the inactive one. The notify-me layout is hidden in both branches,
        // and a null argument throws.
        if (inStock.equalsIgnoreCase("1")) {
            addToCartSelectedLayout.setVisibility(View.VISIBLE);
            addToCartNotSelectedLayout.setVisibility(View.GONE);
            notifyMeLayout.setVisibility(View.GONE);
        } else {
            notifyMeLayout.setVisibility(View.GONE);
            addToCartSelectedLayout.setVisibility(View.GONE);
            addToCartNotSelectedLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void setProductAttribute(String setProductAttributeId, String variantPrice, String variantMarketPrice, String productAttributeCartId, String quantity) {
        productAttributeId = setProductAttributeId;
        Log.d("ProductAttributeID", "Value" + productAttributeId);

        // Qualified with the class name because the parameter of the same name hides the static
        // field; without it the field would never change.
        ProductListScreen.productAttributeCartId = productAttributeCartId;
        Log.d("ProductAttributeCartID", "Value" + ProductListScreen.productAttributeCartId);

        ProductListScreen.productAttributeCartQty = quantity;
        Log.d("ProductAttributeCartQty", "Value" + ProductListScreen.productAttributeCartQty);

        //Variant market price
        marketPriceView.setText(variantMarketPrice);
        // OR-ing the flag keeps the view's existing paint flags and adds strike-through, the same
        // treatment each row gives its market price.
        marketPriceView.setPaintFlags(marketPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //Variant price
        sellingPriceView.setText(variantPrice);
    }

    /**
     * Uses the loader made by the first onCreateViewHolder, so at least one row must have been
     * created first. The response and error listeners receive the same adapter.
     */
    public static void addToCart(final ProductListScreen listScreenAdapter, String productId, String productAttributeId, String cartLabel, String quantity) {
        // Shown before the request is queued; this method itself never hides it.
        listScreenAdapter.loader.show();
        CartAddRequest cartAddRequest = new CartAddRequest(listScreenAdapter, Request.Method.POST,
                "https://shop.example/admin/api/order/api-add-to-cart.php", new ProductCartResponseListener(listScreenAdapter),
                new CartErrorToastListener(listScreenAdapter), productId, productAttributeId, cartLabel, quantity);

        // Volley.newRequestQueue builds and starts a new queue on every call, using the adapter's
        // context, which onCreateViewHolder must already have set.
        Volley.newRequestQueue(listScreenAdapter.context).add(cartAddRequest);
    }

    /**
     * Follows the same pattern as addToCart, but sends a cart id and a new quantity to the
     * change-cart endpoint.
     */
    public static void changeCartQuantity(final ProductListScreen listScreenAdapter, String cartId, String quantity) {
        listScreenAdapter.loader.show();
        CartUpdateRequest cartUpdateRequest = new CartUpdateRequest(listScreenAdapter, Request.Method.POST,
                "https://shop.example/admin/api/order/api-change-cart.php", new ProductAttributeResponseListener(listScreenAdapter), new ProductErrorToastListener(listScreenAdapter), cartId, quantity);
        Volley.newRequestQueue(listScreenAdapter.context).add(cartUpdateRequest);
    }

    //Constructor
    public ProductListScreen(ArrayList<CartItem> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context, atClass and productHelper are rebuilt for every new holder. The loader is
        // added to the screen once, by the first holder, and the static cart calls use it.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.product_list_row_item_layout,
                parent, false);
        atClass = new AtClass();
        productHelper = new CustomerSession(context);
        if (loader == null) loader = new ProgressOverlay(context);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Every flag compared below must be non-null, since equals and equalsIgnoreCase are called
        // on each of them.
        CartItem model = products.get(position);

        //Name
        holder.productName.setText(model.name);

        //Selling price
        holder.sellingPriceText.setText(model.sellingPrice);

        //Market price
        holder.marketPriceText.setText(model.marketPrice);
        holder.marketPriceText.setPaintFlags(holder.marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //Discount percentage
        holder.savingsPercentageText.setText(model.savingsPercentage);

        //Image
        Glide.with(context)
                .load(model.imageUrl)
                .placeholder(R.drawable.product_list_default)
                .into(holder.productImage);

        // Only an exact, case-sensitive "1" shows the offer shimmer, whereas the cart flags below
        // are compared ignoring case.
        if (model.onOffer.equals("1")) {
            holder.offerShimmer.setVisibility(View.VISIBLE);
        } else {
            holder.offerShimmer.setVisibility(View.GONE);
        }

        //Add to cart
        if (model.available.equalsIgnoreCase("1")) {
            if (model.inCart.equalsIgnoreCase("0")) {
                if (model.customizable.equalsIgnoreCase("1")) {
                    holder.addToCartLayout.setVisibility(View.VISIBLE);
                    holder.customizableText.setVisibility(View.VISIBLE);
                } else {
                    holder.addToCartLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the label's space, so non-customizable rows
                    // line up with customizable ones.
                    holder.customizableText.setVisibility(View.INVISIBLE);
                }

                holder.dontAddToCartLayout.setVisibility(View.GONE);
                holder.cartQtyLayout.setVisibility(View.GONE);
            } else {
                holder.addToCartLayout.setVisibility(View.GONE);
                holder.cartQtyLayout.setVisibility(View.VISIBLE);
                holder.dontAddToCartLayout.setVisibility(View.GONE);
                holder.quantityCount.setText(model.quantity);
            }
        } else {
            holder.addToCartLayout.setVisibility(View.GONE);
            holder.cartQtyLayout.setVisibility(View.GONE);
            holder.dontAddToCartLayout.setVisibility(View.VISIBLE);
            holder.cartString.setText(model.cartLabel);
        }

        // Listeners are rebuilt on every bind with the current model; the add and plus listeners
        // also receive this row's holder and position.
        holder.productCard.setOnClickListener(new OpenProductDetailsClickListener(this, model));
        holder.addToCartText.setOnClickListener(new CartCheckoutListener(this, model, holder, position));
        holder.plusButton.setOnClickListener(new CartItemOptionsListener(this, model, holder, position));
        holder.minusButton.setOnClickListener(new CartRemoveClickListener(this, model));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public CardView productCard;

        public ImageView productImage;

        public TextView productName, sellingPriceText, marketPriceText, savingsPercentageText;

        public FrameLayout addToCartLayout, dontAddToCartLayout, cartQtyLayout, notifyMeItemLayout;
        public TextView addToCartText, quantityCount, cartString, customizableText;
        public Button plusButton, minusButton;

        public ShimmerFrameLayout offerShimmer;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.tvProductName);
            sellingPriceText = itemView.findViewById(R.id.tvProductSellingPrice);
            marketPriceText = itemView.findViewById(R.id.tvProductMarketPrice);

            productImage = itemView.findViewById(R.id.iVProductImage);

            productCard = itemView.findViewById(R.id.cVProduct);

            // ATC
            addToCartLayout = itemView.findViewById(R.id.flAddToCart);
            cartQtyLayout = itemView.findViewById(R.id.flCartQty);
            dontAddToCartLayout = itemView.findViewById(R.id.flDontAddToCart);
            notifyMeItemLayout = itemView.findViewById(R.id.flNotifyMe);
            addToCartText = itemView.findViewById(R.id.tvAddToCart);
            customizableText = itemView.findViewById(R.id.tvCustomizable);
            cartString = itemView.findViewById(R.id.tvCartString);
            minusButton = itemView.findViewById(R.id.btnMinus);
            plusButton = itemView.findViewById(R.id.btnPlus);
            quantityCount = itemView.findViewById(R.id.tvProductQuantityCount);

            savingsPercentageText = itemView.findViewById(R.id.tvProductSavingsInPercentage);
            offerShimmer = itemView.findViewById(R.id.onOfferShimmerContainer);

        }
    }
}
