/*
 * Fetches one product by productId and shows it, then lets its image and variant lists drive the
 * header. onCreate binds the views and, when online, queues ProductDetailsRequest. handleResponse
 * parses the reply into images and variants and installs new adapters over those lists, which then
 * call setMainImage and updateProductDetails on this activity. The same images list is handed to
 * ProductDetailsImagesActivity on a main-image tap, so it must hold the current product's rows.
 * Retry restarts the screen with the same id.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.activity.callbacks.ProductDetailsErrorCallback;
import app.activity.callbacks.ProductDetailsRequest;
import app.activity.callbacks.ProductDetailsSuccessCallback;
import app.cart.model.NameHolder;
import app.cart.model.ProductVariant;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.ui.ProductImagesAdapter;
import app.ui.ProductVariantAdapter;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of one product, opened from a product card with "ProductID". The thumbnails
 * (ProductImagesAdapter) set the main image, the variant buttons (ProductVariantAdapter) set the
 * prices and texts, and a tap on the main image opens all images in ProductDetailsImagesActivity.
 */
public class ProductDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Empty when the intent has no "ProductID". It is also the id Retry passes to the new
     * instance.
     */
    public String productId = "";
    public CustomerSession sessionManager;
    public AtClass deviceUtils;
    public ProgressOverlay progressDialog;
    public LinearLayout contentLayout, noRecordLayout, errorLayout;
    public TextView messageText, nameText, sellingPriceText, marketPriceText, savingsText, offerText,
            availableText, cartQuantityText, descriptionText;
    public ImageView backButton, mainImageView;
    public Button retryButton;
    public RecyclerView imagesRecycler, variantsRecycler;
    /**
     * Filled and cleared only by handleResponse. Both adapters are built over these same list
     * objects.
     */
    public ArrayList<NameHolder> images = new ArrayList<>();
    public ArrayList<ProductVariant> variants = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        sessionManager = new CustomerSession(ProductDetailsActivity.this);
        deviceUtils = new AtClass();
        progressDialog = new ProgressOverlay(ProductDetailsActivity.this);

        if (getIntent().hasExtra("ProductID")) {
            productId = getIntent().getStringExtra("ProductID");
        }

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        contentLayout = findViewById(R.id.llProductDetails);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        errorLayout = findViewById(R.id.llNoInternetConnection);
        messageText = findViewById(R.id.tvMessage);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        mainImageView = findViewById(R.id.ivProductMainImage);
        mainImageView.setOnClickListener(this);
        nameText = findViewById(R.id.tvProductName);
        sellingPriceText = findViewById(R.id.tvProductSellingPrice);
        marketPriceText = findViewById(R.id.tvProductMarketPrice);
        // The strike-through is set once on the paint flags and stays for every variant's market
        // price.
        marketPriceText.setPaintFlags(marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        savingsText = findViewById(R.id.tvProductSavings);
        offerText = findViewById(R.id.tvOffer);
        availableText = findViewById(R.id.tvAvailable);
        cartQuantityText = findViewById(R.id.tvCartQuantity);
        descriptionText = findViewById(R.id.tvProductDescription);

        imagesRecycler = findViewById(R.id.rvProductImages);
        imagesRecycler.setLayoutManager(new LinearLayoutManager(0, false));
        variantsRecycler = findViewById(R.id.rvProductVariance);
        variantsRecycler.setLayoutManager(new LinearLayoutManager(0, false));

        // When offline at open, only the no-internet panel is shown and nothing is requested.
        if (deviceUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
            progressDialog.show();
            ProductDetailsRequest request = new ProductDetailsRequest(ProductDetailsActivity.this, Request.Method.POST,
                    "https://store.example/admin/api/product/api-product-details.php",
                    new ProductDetailsSuccessCallback(ProductDetailsActivity.this),
                    new ProductDetailsErrorCallback(ProductDetailsActivity.this));
            Volley.newRequestQueue(ProductDetailsActivity.this).add(request);
        } else {
            contentLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivProductMainImage:
                Intent imagesIntent = new Intent(ProductDetailsActivity.this, ProductDetailsImagesActivity.class);
                // The list is sent as a Serializable ArrayList, so its elements must be
                // Serializable too. Before the reply arrives it is empty.
                imagesIntent.putExtra("arrayListProductVarianceWiseDetails", images);
                startActivity(imagesIntent);
                break;

            case R.id.btnRetry:
                if (deviceUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    // Calling finish after startActivity leaves only the new instance, which
                    // repeats the whole load.
                    Intent intent = new Intent(ProductDetailsActivity.this, ProductDetailsActivity.class);
                    intent.putExtra("ProductID", productId);
                    startActivity(intent);
                    finish();
                } else {
                    contentLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // Called by ProductImagesAdapter for the selected thumbnail, and for a variant's own image.
    public void setMainImage(String imageUrl) {
        // The placeholder shows until the image loads, and Glide ties the load to this activity's
        // lifecycle. A later call replaces the earlier load into the same view.
        Glide.with(ProductDetailsActivity.this)
                .load(imageUrl)
                .placeholder(R.drawable.slider_list_default)
                .into(mainImageView);
    }

    /**
     * Called by ProductVariantAdapter for the selected variant. The attribute id and name, the
     * quantity limits and the stock are not shown here.
     */
    public void updateProductDetails(String attributeId, String attributeName, String imageUrl, String marketPrice,
                                     String sellingPrice, String savings, String cartQuantity, String maxQuantity,
                                     String offerFlag, String available, String minQuantity, String stock,
                                     String unit, String description) {
        // A variant without its own image keeps whatever main image was last set, such as the
        // selected thumbnail.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            setMainImage(imageUrl);
        }
        sellingPriceText.setText(sellingPrice);
        marketPriceText.setText(marketPrice);
        // No saving means the two prices are the same, so the struck-through one is hidden too.
        boolean hasSaving = savings != null && !savings.isEmpty();
        marketPriceText.setVisibility(hasSaving ? View.VISIBLE : View.GONE);
        savingsText.setVisibility(hasSaving ? View.VISIBLE : View.GONE);
        savingsText.setText(savings);
        // Only exactly "1" shows the offer label.
        offerText.setVisibility("1".equals(offerFlag) ? View.VISIBLE : View.GONE);
        availableText.setVisibility(available != null && !available.isEmpty() ? View.VISIBLE : View.GONE);
        availableText.setText(available);
        // Example: "2" shows "2 in cart". "0", empty or null hides the label, though its text is
        // still set.
        boolean inCart = cartQuantity != null && !cartQuantity.isEmpty() && !cartQuantity.equals("0");
        cartQuantityText.setVisibility(inCart ? View.VISIBLE : View.GONE);
        cartQuantityText.setText(cartQuantity + " in cart");
        descriptionText.setText(description);
    }

    /**
     * Flag 1 fills the name, the images ("images" rows {image}) and the variants ("attributes"
     * rows); any other flag shows the server's message in the no-record layout.
     */
    public static void handleResponse(ProductDetailsActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric flag reads as 0 and leads to the no-record panel.
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // Hidden before either branch, so the overlay is down whichever panel follows.
            activity.progressDialog.hide();
            if (flag == 1) {
                activity.nameText.setText(jsonObject.optString("pro_name"));

                // Cleared first so the list holds exactly this reply's rows. A missing "images"
                // array leaves it empty, and the loop's null guard stops at once.
                activity.images.clear();
                JSONArray imageArray = jsonObject.optJSONArray("images");
                for (int i = 0; imageArray != null && i < imageArray.length(); i++) {
                    // Each row keeps only its "image" string. An absent key becomes an empty URL.
                    activity.images.add(new NameHolder(imageArray.optJSONObject(i).optString("image")));
                }

                activity.variants.clear();
                JSONArray attributeArray = jsonObject.optJSONArray("attributes");
                for (int i = 0; attributeArray != null && i < attributeArray.length(); i++) {
                    JSONObject attribute = attributeArray.optJSONObject(i);
                    // The keys are read in the same order as updateProductDetails' parameters.
                    // Absent keys become empty strings.
                    activity.variants.add(new ProductVariant(attribute.optString("pro_atr_id"), attribute.optString("atr_string"),
                            attribute.optString("img_path"), attribute.optString("market_price"), attribute.optString("selling_price"),
                            attribute.optString("saving_per"), attribute.optString("cart_qty"), attribute.optString("max_qty"),
                            attribute.optString("has_offer"), attribute.optString("available_string"), attribute.optString("min_qty"),
                            attribute.optString("stock_qty"), attribute.optString("unit"), attribute.optString("description")));
                }

                // New adapters each time: both mark their first row as selected on the first bind.
                activity.imagesRecycler.setAdapter(new ProductImagesAdapter(activity.images, "1"));
                activity.variantsRecycler.setAdapter(new ProductVariantAdapter(activity.variants));

                // All three panels are set, so only the details panel stays visible.
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
            } else {
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                activity.messageText.setText(message);
            }
        } catch (JSONException e) {
            // On a malformed reply the panels keep their previous state, and only the toast
            // reports the failure.
            e.printStackTrace();
            activity.progressDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
