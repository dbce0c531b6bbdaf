/*
 * Lists cart items that cannot be ordered, with an HTML message; both come from the launching
 * intent. The user can then clear the cart. onClick posts a clear-cart request through
 * ProductAvailabilityRequest, passing callback objects built with this activity.
 * handleClearCartResponse parses a clear-cart reply: it hides the activity's loader, then either
 * schedules FinishActivityTask or shows the server's message. The loader is created in onCreate,
 * which must run before either of these uses it.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.activity.callbacks.FinishActivityTask;
import app.activity.callbacks.ProductNotAvailableCallback;
import app.activity.callbacks.ProductNotAvailableErrorCallback;
import app.activity.callbacks.ProductAvailabilityRequest;
import app.ui.UnavailableProductAdapter;
import app.core.CustomerSession;
import app.cart.model.CartSavingHolder;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductNotAvailableToPlaceOrderActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView messageView, removeItemsButton;
    public AtClass connectionHelper;
    public RecyclerView productsRecycler;
    public String message;
    public CustomerSession session;
    public ProgressOverlay loader;

    public ArrayList<CartSavingHolder> unavailableProducts = new ArrayList<>();
    /**
     * Attached in onCreate while the list is still empty; a non-empty list from the intent gets
     * its own adapter later.
     */
    public UnavailableProductAdapter unavailableAdapter = new UnavailableProductAdapter(unavailableProducts);

    /**
     * Static, so it works through the given activity's loader and context rather than through
     * this. Flag 1 means the cart was cleared; any other value, including 0 when flag is missing,
     * shows the server's message as a toast.
     */
    public static void handleClearCartResponse(ProductNotAvailableToPlaceOrderActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject object = new JSONObject(response);
            int flag = object.optInt("flag");
            String responseMessage = object.optString("message");
            if (flag == 1) {
                // The loader is hidden before the delayed task is posted. The Handler binds to the
                // calling thread's looper, so FinishActivityTask runs on that thread about 100 ms
                // later.
                activity.loader.hide();
                // Run the follow-up task shortly after the cart has been cleared
                new Handler().postDelayed(new FinishActivityTask(activity), 100L);
            } else {
                activity.loader.hide();
                Toast.makeText(activity, responseMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON hides the loader and shows a generic toast, and the
            // screen stays open.
            activity.loader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_not_availabe_to_place_order);

        connectionHelper = new AtClass();
        session = new CustomerSession(ProductNotAvailableToPlaceOrderActivity.this);
        loader = new ProgressOverlay(ProductNotAvailableToPlaceOrderActivity.this);

        removeItemsButton = (TextView) findViewById(R.id.tvRemoveItems);
        messageView = (TextView) findViewById(R.id.tvMessage);
        removeItemsButton.setOnClickListener(this);
        productsRecycler = (RecyclerView) findViewById(R.id.rVProductsNotAvailable);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ProductNotAvailableToPlaceOrderActivity.this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ProductNotAvailableToPlaceOrderActivity.this.getResources().getDrawable(R.drawable.line_divider));
        productsRecycler.addItemDecoration(dividerItemDecoration);
        // Orientation 1 stacks the unavailable items vertically, separated by the line_divider
        // drawable set above.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        productsRecycler.setLayoutManager(linearLayoutManager);
        productsRecycler.setAdapter(unavailableAdapter);

        Intent ProductImages = getIntent();
        // Without the extra, the list stays empty and the message view keeps the text from the
        // layout.
        if (ProductImages.hasExtra("alProductNotAvailableToPlaceOrder")) {
            Bundle args = getIntent().getExtras();
            if (args != null) {
                unavailableProducts = (ArrayList<CartSavingHolder>) args.getSerializable("alProductNotAvailableToPlaceOrder");
                // Message is read before the list check, but it is only displayed when the list is
                // non-empty.
                message = args.getString("Message");
                if (unavailableProducts != null && !unavailableProducts.isEmpty() && !unavailableProducts.equals("")) {
                    // From API 24 the two-argument fromHtml with compact mode is used; older
                    // versions fall back to the one-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        messageView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        messageView.setText(Html.fromHtml(message));
                    }

                    // This adapter wraps the list from the intent and is the one shown;
                    // unavailableAdapter still holds the original empty list.
                    UnavailableProductAdapter imagesAdapter = new UnavailableProductAdapter(unavailableProducts);
                    productsRecycler.setAdapter(imagesAdapter);
                    productsRecycler.setSelected(true);
                }
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRemoveItems:
                // With a connection, the loader is shown and a new request queue sends the POST,
                // with success and error callbacks built with this activity. Without a connection,
                // only a toast appears and nothing is sent.
                if (connectionHelper.isNetworkAvailable(ProductNotAvailableToPlaceOrderActivity.this)) {
                    loader.show();
                    ProductAvailabilityRequest proNotAvailableRequest = new ProductAvailabilityRequest(ProductNotAvailableToPlaceOrderActivity.this, Request.Method.POST, "https://shop.example/admin/api/order/api-clear-cart.php", new ProductNotAvailableCallback(this), new ProductNotAvailableErrorCallback(this));
                    Volley.newRequestQueue(ProductNotAvailableToPlaceOrderActivity.this).add(proNotAvailableRequest);
                } else {
                    Toast.makeText(ProductNotAvailableToPlaceOrderActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
