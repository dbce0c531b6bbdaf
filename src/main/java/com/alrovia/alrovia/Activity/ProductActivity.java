/*
 * Lists the products of one category in a vertical RecyclerView and pages in more from a POST
 * endpoint as the user scrolls. onCreate reads the category id and wires the views. onResume
 * attaches the scroll listener and reloads page one. fetchProducts sends the request and parses
 * the JSON into CartItem objects, each holding its ProductRecord attribute entries. The products
 * list is shared with productAdapter, so the parser clears or appends to it and then notifies the
 * adapter. pageNumber and isLoading are shared between the scroll listener and the request, and
 * each outcome shows one of three layouts: products, no-record or no-connection.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import support.util.HeaderUtils;

import app.ui.ProductListScreen;
import app.core.CustomerSession;
import app.cart.model.CartItem;
import app.cart.model.ProductRecord;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductActivity extends AppCompatActivity implements View.OnClickListener {

    public ProgressOverlay loader;
    public String message;
    public AtClass deviceHelper;

    /**
     * The page sent as currentpage. onResume resets it to 1, and the scroll listener raises it
     * before each extra fetch; a response for page 1 replaces the list instead of appending to it.
     */
    public int pageNumber = 1;
    /**
     * Set when a drag starts and cleared as soon as a fetch is triggered, so one drag gesture asks
     * for at most one further page.
     */
    public Boolean isLoading = false;
    public String categoryId;

    public LinearLayout productsLayout, noInternetLayout, noRecordLayout;
    public RecyclerView productsRecycler;
    public Button retryButton;
    public TextView messageView;
    public ImageView viewCartButton, backButton;
    public CustomerSession session;
    /**
     * Filled in onScrolled: firstVisibleItem holds the on-screen child count, visibleItemCount
     * holds the first visible position, and totalItemCount holds the adapter's item count.
     */
    public int firstVisibleItem, totalItemCount, visibleItemCount;
    public LinearLayoutManager layoutManager;
    public ArrayList<CartItem> products = new ArrayList<>();
    /**
     * The adapter is built over this same list object, so fetchProducts changes products in place
     * and then calls notifyDataSetChanged; assigning a new list to the field would leave the
     * adapter showing the old one.
     */
    public ProductListScreen productAdapter = new ProductListScreen(products);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        viewCartButton = (ImageView) findViewById(R.id.ivViewCart);
        viewCartButton.setOnClickListener(this);
        session = new CustomerSession(this);
        loader = new ProgressOverlay(this);
        deviceHelper = new AtClass();

        Intent details = getIntent();
        // Without the extra, the category id is the empty string, and that is still posted as
        // cat_id.
        if (details.hasExtra("CategoryID")) { categoryId = details.getStringExtra("CategoryID"); } else { categoryId = ""; }

        productsLayout = (LinearLayout) findViewById(R.id.llProducts);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);
        noRecordLayout = (LinearLayout) findViewById(R.id.llNoRecordFound);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        messageView = (TextView) findViewById(R.id.tvMessage);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        productsRecycler = findViewById(R.id.rvProducts);
        // Orientation 1 is vertical, and false keeps the normal item order rather than a reversed
        // layout.
        layoutManager = new LinearLayoutManager(1, false);
        ContextCompat.getDrawable(this, R.drawable.line_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ProductActivity.this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        productsRecycler.addItemDecoration(dividerItemDecoration);
        productsRecycler.setLayoutManager(layoutManager);
        productsRecycler.setAdapter(productAdapter);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivViewCart:
                Intent cart = new Intent(ProductActivity.this, MyCartActivity.class);
                startActivity(cart);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnRetry:
                // Retry starts a fresh copy of this screen with the same CategoryID and finishes
                // the current one, so onCreate and onResume run again and the list loads from page
                // one. Without a connection, only the no-connection layout is shown.
                if (deviceHelper.isNetworkAvailable(ProductActivity.this)) {
                    Intent MyCart = new Intent(ProductActivity.this, ProductActivity.class);
                    MyCart.putExtra("CategoryID",categoryId);
                    startActivity(MyCart);
                    finish();
                } else {
                    productsLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    noRecordLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Load the next page once the user has scrolled to the end of the list
        productsRecycler.clearOnScrollListeners();
        // onResume runs on every return to the screen, and the listeners are cleared just before
        // this, so only one pagination listener is attached at a time.
        productsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // SCROLL_STATE_TOUCH_SCROLL has the same value as RecyclerView's dragging state,
                // so this arms loading when the user starts dragging the list; programmatic
                // scrolls alone never arm it.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) { isLoading = true; }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                if (isLoading) {
                    // Child count plus first visible position equals the item count only once the
                    // last item is on screen. For example, with 20 items, first position 14 and 6
                    // children gives 6 + 14 = 20, which loads the next page; first position 13
                    // gives 19, which waits.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        // Cleared before the request is sent, so further scroll callbacks during
                        // the same drag do not start a second fetch.
                        isLoading = false;
                        if (deviceHelper.isNetworkAvailable(ProductActivity.this)) {
                            // Raised before fetchProducts so that getParams, which reads it when
                            // the request body is built, posts the next page.
                            pageNumber++;
                            fetchProducts();
                        } else {
                            productsLayout.setVisibility(View.GONE);
                            noRecordLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // Without a connection, the current list is hidden behind the no-connection layout and
        // pageNumber keeps its previous value.
        if (deviceHelper.isNetworkAvailable(ProductActivity.this)) {
            // Back from another screen the list is loaded again from page one, which replaces it.
            pageNumber = 1;
            fetchProducts();
        } else {
            productsLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loader, posts the category, customer, page and device fields, and handles the
     * reply in Volley's callbacks; each branch of those callbacks hides the loader again. Results
     * are appended to products, except on page 1, which clears the list first.
     */
    public void fetchProducts() {
        loader.show();
        StringRequest productsRequest = new StringRequest(Request.Method.POST, "https://shop.example/admin/api/product/api-list-product.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                // The raw Response.Listener type hands back an Object, so the body is cast to the
                // String that a StringRequest delivers.
                String response = (String) result;
                Log.d("RESPONSE", response.toString());
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt yields 0 when flag is missing or not numeric; that falls to the
                    // default branch, which shows the server message on the no-record screen.
                    int flag = object.optInt("flag");
                    message = object.optString("message");

                    switch (flag) {
                        case 1:
                            // Only the first page replaces the list; later pages append. For
                            // example, a second page of 10 after a first page of 10 leaves 20
                            // items in products.
                            if (pageNumber == 1) { products.clear(); }
                            loader.hide();
                            JSONArray discountArray = object.optJSONArray("product");

                            // When the product array is empty, nothing is added and the three
                            // layouts keep whatever visibility they had before.
                            if (discountArray.length() > 0) {
                                // Each product and each attribute gets new lists in the loop below
                                ArrayList<String> alImagess = null;
                                ArrayList<ProductRecord> alAttributes = null;
                                ArrayList<String> alImages = null;
                                // Each product object is read field by field with optString, so a
                                // missing key becomes an empty string rather than an exception,
                                // and the values go into CartItem in this same order.
                                for (int i = 0; i < discountArray.length(); i++) {
                                    JSONObject articleDetails = discountArray.optJSONObject(i);
                                    String proId = articleDetails.optString("pro_id");
                                    String proName = articleDetails.optString("pro_name");
                                    String catName = articleDetails.optString("cat_name");
                                    String subCatName = articleDetails.optString("sub_cat_name");
                                    String hasAttributes = articleDetails.optString("has_attributes");
                                    String proAtrId = articleDetails.optString("pro_atr_id");
                                    String stringa = articleDetails.optString("atr_string");
                                    String manageStock = articleDetails.optString("manage_stock");
                                    String stockQty = articleDetails.optString("stock_qty");
                                    String imgPath = articleDetails.optString("img_path");
                                    String thumbPath = articleDetails.optString("thumb_path");
                                    String addToCart = articleDetails.optString("add_to_cart");
                                    String cartString = articleDetails.optString("cart_string");
                                    String cartId = articleDetails.optString("cart_id");
                                    String cartQty = articleDetails.optString("cart_qty");
                                    String wishlistId = articleDetails.optString("wishlist_id");
                                    String marketPrice = articleDetails.optString("market_price");
                                    String sellingPrice = articleDetails.optString("selling_price");
                                    String savingPer = articleDetails.optString("saving_per");
                                    String savingPrice = articleDetails.optString("saving_price");
                                    String proDetails = articleDetails.optString("pro_details");
                                    String isActive = articleDetails.optString("is_active");
                                    String cartTotalQty = articleDetails.optString("cart_total_qty");
                                    String lastCartId = articleDetails.optString("last_cart_id");
                                    String lastCartName = articleDetails.optString("last_cart_name");
                                    String hasOffer = articleDetails.optString("has_offer");

                                    JSONArray images = articleDetails.optJSONArray("images");
                                    // A fresh list for each product keeps one product's images out
                                    // of the next; each entry is the element's image field.
                                    alImages = new ArrayList<>();
                                    if (images.length() > 0) {
                                        for (int j = 0; j < images.length(); j++) {
                                            JSONObject imagesDetails = images.optJSONObject(j);
                                            String imageString = imagesDetails.optString("image");
                                            alImages.add(imageString);
                                        }
                                    }

                                    JSONArray attributes = articleDetails.optJSONArray("attributes");
                                    alAttributes = new ArrayList<>();
                                    if (attributes.length() > 0) {
                                        for (int j = 0; j < attributes.length(); j++) {
                                            // Each attribute entry carries its own price, cart,
                                            // stock, wishlist, offer and image fields for one
                                            // attribute value, read with optString in the same way
                                            // as the product's.
                                            JSONObject attrDetails = attributes.optJSONObject(j);
                                            String proAtrIda = attrDetails.optString("pro_atr_id");
                                            String atrString = attrDetails.optString("atr_string");
                                            String atrGrpId = attrDetails.optString("atr_grp_id");
                                            String atrGrpName = attrDetails.optString("atr_grp_name");
                                            String atrValId = attrDetails.optString("atr_val_id");
                                            String atrValName = attrDetails.optString("atr_val_name");
                                            String marketPricea = attrDetails.optString("market_price");
                                            String sellingPricea = attrDetails.optString("selling_price");
                                            String addToCarta = attrDetails.optString("add_to_cart");
                                            String cartStringa = attrDetails.optString("cart_string");
                                            String isActivea = attrDetails.optString("is_active");
                                            String cartIda = attrDetails.optString("cart_id");
                                            String cartQtya = attrDetails.optString("cart_qty");
                                            String manageStocka = attrDetails.optString("manage_stock");
                                            String stockQtya = attrDetails.optString("stock_qty");
                                            String wishlistIda = attrDetails.optString("wishlist_id");
                                            String savingPricea = attrDetails.optString("saving_price");
                                            String savingPera = attrDetails.optString("saving_per");
                                            String imgPatha = attrDetails.optString("img_path");
                                            String thumbPatha = attrDetails.optString("thumb_path");
                                            String hasOffera = attrDetails.optString("has_offer");
                                            JSONArray imagess = attrDetails.optJSONArray("images");

                                            alImagess = new ArrayList<>();
                                            // Attribute images are optional: a missing images key
                                            // leaves an empty list for that ProductRecord.
                                            if (imagess != null) {
                                                for (int k = 0; k < imagess.length(); k++) {
                                                    JSONObject imagesDetails = imagess.optJSONObject(k);
                                                    String imageString = imagesDetails.optString("image");
                                                    alImagess.add(imageString);
                                                }
                                            }
                                            alAttributes.add(new ProductRecord(proAtrIda, atrString, atrGrpId, atrGrpName, atrValId, atrValName, marketPricea, sellingPricea, addToCarta, cartStringa, isActivea, cartIda, cartQtya, manageStocka, stockQtya, wishlistIda, savingPricea, savingPera, imgPatha, thumbPatha, hasOffera, alImagess));
                                        }
                                    }

                                    // The CartItem gets this product's own images list and the
                                    // attribute list built just above, both created anew in this
                                    // iteration.
                                    products.add(new CartItem(proId, proName, catName, subCatName, hasAttributes, proAtrId, stringa, manageStock, stockQty, imgPath, thumbPath, addToCart, cartString, cartId, cartQty, wishlistId, marketPrice, sellingPrice, savingPer, savingPrice, proDetails, isActive, cartTotalQty, lastCartId, lastCartName, hasOffer, alImages, alAttributes));

                                }

                                // notifyDataSetChanged redraws the whole list, which covers both a
                                // page-1 replacement and an appended page.
                                productAdapter.notifyDataSetChanged();
                                productsLayout.setVisibility(View.VISIBLE);
                                noRecordLayout.setVisibility(View.GONE);
                                noInternetLayout.setVisibility(View.GONE);
                            }
                            break;
                        // Flag 2 leaves products unchanged and only makes the list layout visible.
                        case 2:
                            loader.hide();
                            productsLayout.setVisibility(View.VISIBLE);
                            noRecordLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.GONE);
                            break;
                        // Any other flag, including 0 for a missing one, hides the list behind the
                        // no-record layout and puts the server's message in it.
                        default:
                            loader.hide();
                            productsLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.GONE);
                            noRecordLayout.setVisibility(View.VISIBLE);
                            messageView.setText(message);
                            break;
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only hides the loader and shows a toast; the
                    // layouts keep their current state.
                    e.printStackTrace();
                    loader.hide();
                    Toast.makeText(ProductActivity.this, "Server Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden first, so it does not stay on screen after a failed
                // request.
                loader.hide();
                if ((error instanceof NetworkError) || (error instanceof NoConnectionError) || (error instanceof ServerError) || (error instanceof TimeoutError)) {
                    // every error type is handled the same way below
                }
                // Server errors and timeouts also get the no-connection layout, with its retry
                // button.
                productsLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", categoryId);
                params.put("cust_id", session.getCustomerId());
                // The page goes out as text, for example "2" for the second page.
                params.put("currentpage", String.valueOf(pageNumber));
                params.put("device_id", deviceHelper.getDeviceId(ProductActivity.this));
                params.put("device_type", "Android");
                params.put("device_token", deviceHelper.getDeviceToken());
                params.put("device_os_details", deviceHelper.getDeviceOsDetails());
                params.put("ip_address", deviceHelper.getIpAddress(ProductActivity.this));
                params.put("device_modal_details", deviceHelper.getDeviceModelDetails());
                params.put("app_version_details", deviceHelper.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Every request uses whatever HeaderUtils.defaultHeaders returns; no per-request
                // header is added here.
                return HeaderUtils.defaultHeaders();
            }
        };
        // A new request queue is created for every fetch. The call returns at once, and the
        // listeners above run later on the main thread when Volley delivers the result.
        Volley.newRequestQueue(ProductActivity.this).add(productsRequest);
    }
}
