/*
 * Lets the user pick a coupon from a server-paged list or type a promo code, and hands the choice
 * back to the caller as an activity result. onCreate wires the views and loads page 1 through
 * fetchCoupons. fetchCoupons posts the page number and device fields with Volley, and the static
 * handleResponse fills the coupons list and chooses between the list, no-record and no-internet
 * panels. A drag that reaches the end of the list raises currentPage and loads the next page, and
 * Retry sets it back to 1. The loader shown by fetchCoupons is hidden by whichever of
 * handleResponse or the error listener runs.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import support.util.HeaderUtils;

import app.activity.callbacks.PromoCodeTextWatcher;
import app.cart.model.CouponItem;
import app.core.ProgressOverlay;
import app.ui.CouponOfferAdapter;


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coupon picker of the cart (request code 2). "Apply" on a listed coupon returns CouponStatus "1"
 * with its CouponID (ApplyCouponClickListener); a typed promo code returns CouponStatus "2" with
 * the CouponCode. The cart then validates the coupon.
 */
public class SelectOfferCouponApplyPromoCodeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Checks connectivity before each request and supplies the device fields sent with it.
     */
    public AtClass deviceInfo;
    public ProgressOverlay loader;
    public ImageView backButton;
    public TextInputEditText promoCodeInput;
    // PromoCodeTextWatcher shows nonEmptyInputView (the active apply button) once something is
    // typed, and emptyInputView (the greyed one) otherwise.
    public View nonEmptyInputView, emptyInputView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter is given this list; handleResponse clears it or appends to it in place, then
     * calls notifyDataSetChanged.
     */
    public ArrayList<CouponItem> coupons = new ArrayList<>();
    public CouponOfferAdapter adapter = new CouponOfferAdapter(coupons);
    public LinearLayout couponListLayout, noRecordLayout, noInternetLayout;
    public TextView messageText;
    public Button retryButton;
    /**
     * Set by a drag and cleared as soon as a page is requested, so one drag asks for at most one
     * page.
     */
    public Boolean isLoadingMore = false;
    /**
     * One-based page sent as currentpage; page 1 tells handleResponse to replace the list instead
     * of appending to it.
     */
    public int currentPage = 1;
    /**
     * onScrolled stores the child count in firstVisible, the item count in lastVisible and the
     * first visible position in visibleCount.
     */
    public int firstVisible, lastVisible, visibleCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_offer_coupon_apply_promo_code);
        loader = new ProgressOverlay(this);
        deviceInfo = new AtClass();

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        promoCodeInput = findViewById(R.id.et_promo_code);
        promoCodeInput.addTextChangedListener(new PromoCodeTextWatcher(this));
        nonEmptyInputView = findViewById(R.id.tvApplyPromoCode);
        // Only nonEmptyInputView gets a click listener, so tapping the greyed view does nothing.
        nonEmptyInputView.setOnClickListener(this);
        emptyInputView = findViewById(R.id.tvApplyPromoCodeDisabled);

        couponListLayout = findViewById(R.id.llOfferCoupons);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        messageText = findViewById(R.id.tvMessage);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.rvOfferCoupons);
        layoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Asks for the next page once a user scroll reaches the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; only a user drag arms paging, so
                // scroll callbacks without a drag never request a page on their own.
                if (newState == 1) {
                    isLoadingMore = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisible = layoutManager.getChildCount();
                lastVisible = layoutManager.getItemCount();
                visibleCount = layoutManager.findFirstVisibleItemPosition();
                // The sum equals the item count when the last item is on screen: with 10 items, 4
                // rows attached and the first visible at position 6, 4 + 6 = 10 loads the next
                // page.
                if (isLoadingMore && (firstVisible + visibleCount) == lastVisible) {
                    isLoadingMore = false;
                    // Offline, the flag stays cleared and currentPage is unchanged, so the next
                    // drag to the end tries the same page again.
                    if (deviceInfo.isNetworkAvailable(SelectOfferCouponApplyPromoCodeActivity.this)) {
                        // The page is raised before the request, so getParams sends the new
                        // number.
                        currentPage++;
                        fetchCoupons();
                    }
                }
            }
        });

        // Offline at start, no request is made and only the no-internet panel shows until Retry.
        if (deviceInfo.isNetworkAvailable(SelectOfferCouponApplyPromoCodeActivity.this)) {
            fetchCoupons();
        } else {
            showNoInternet();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvApplyPromoCode:
                String couponCode = promoCodeInput.getText().toString().trim();
                // The trimmed text is checked, so a code of only spaces counts as empty and
                // nothing is returned.
                if (couponCode.isEmpty()) {
                    promoCodeInput.setError("Please enter promo code");
                } else if (deviceInfo.isNetworkAvailable(SelectOfferCouponApplyPromoCodeActivity.this)) {
                    Intent intent = new Intent();
                    intent.putExtra("CouponStatus", "2");
                    intent.putExtra("CouponCode", couponCode);
                    // A typed code has no id; the cart sends both, and neither may be null.
                    intent.putExtra("CouponID", "");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Offline, the screen stays open and the typed code is kept.
                    Toast.makeText(SelectOfferCouponApplyPromoCodeActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnRetry:
                if (deviceInfo.isNetworkAvailable(SelectOfferCouponApplyPromoCodeActivity.this)) {
                    // Back to page 1 so the reply replaces whatever the list held instead of
                    // appending to it.
                    currentPage = 1;
                    fetchCoupons();
                } else {
                    showNoInternet();
                }
                break;
        }
    }

    public void showNoInternet() {
        couponListLayout.setVisibility(View.GONE);
        noRecordLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
    }

    public void fetchCoupons() {
        loader.show();
        // The raw Listener passes the body as Object; a StringRequest delivers a String, hence the
        // cast.
        StringRequest request = new StringRequest(Request.Method.POST, "https://store.example/admin/api/order/api-list-coupon.php", new Response.Listener() {
            @Override
            public void onResponse(Object string) {
                handleResponse(SelectOfferCouponApplyPromoCodeActivity.this, (String) string);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure ends on the no-internet panel, whatever its type.
                loader.hide();
                showNoInternet();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Sent as form fields of the POST body; Volley calls getParams when it builds the
                // body, so currentPage is read at that point.
                Map<String, String> map = new HashMap<>();
                map.put("currentpage", String.valueOf(currentPage));
                map.put("device_id", deviceInfo.getDeviceId(SelectOfferCouponApplyPromoCodeActivity.this));
                map.put("device_type", "Android");
                map.put("device_token", deviceInfo.getDeviceToken());
                map.put("device_os_details", deviceInfo.getDeviceOsDetails());
                map.put("ip_address", deviceInfo.getIpAddress(SelectOfferCouponApplyPromoCodeActivity.this));
                map.put("device_modal_details", deviceInfo.getDeviceModelDetails());
                map.put("app_version_details", deviceInfo.getAppVersionDetails());
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        // A fresh request queue is created on every call rather than reused.
        Volley.newRequestQueue(SelectOfferCouponApplyPromoCodeActivity.this).add(request);
    }

    /**
     * Flag 1 carries a page of coupons: page 1 replaces the list, later pages append. Flag 2 (no
     * more pages) keeps the list. Any other flag shows the server's message in the no-record
     * panel; the promo code input stays usable either way.
     */
    public static void handleResponse(SelectOfferCouponApplyPromoCodeActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 and optString an empty string when the key is missing, so a reply
            // without a flag goes to the no-record branch with an empty message.
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // Hidden before the branch, so every reply that parses ends the overlay, whichever
            // panel follows.
            activity.loader.hide();
            if (flag == 1) {
                // Page 1 starts over and later pages add on: 10 coupons from page 1 and 5 from
                // page 2 give 15 rows.
                if (activity.currentPage == 1) {
                    activity.coupons.clear();
                }
                JSONArray jsonArray = jsonObject.optJSONArray("coupon");
                // A missing or non-array coupon field makes the loop run zero times; after the
                // clear on page 1, the list panel then shows empty.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject child = jsonArray.optJSONObject(i);
                    // Missing keys become empty strings; every value, amounts and dates included,
                    // stays as text for CouponItem.
                    activity.coupons.add(new CouponItem(child.optString("coupon_id"), child.optString("coupon_code"),
                            child.optString("coupon_title"), child.optString("coupon_description"), child.optString("min_amt"),
                            child.optString("discount"), child.optString("coupon_type"), child.optString("usage_per_user"),
                            child.optString("coupon_end_date"), child.optString("max_discount_amt")));
                }
                activity.adapter.notifyDataSetChanged();
                activity.couponListLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
            } else if (flag == 2) {
                // Flag 2 leaves the list and currentPage as they are and only makes sure the list
                // panel shows.
                activity.couponListLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
            } else {
                activity.couponListLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                activity.messageText.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
