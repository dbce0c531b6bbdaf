/*
 * Loads coupons page by page with a POST request and shows them in a list, or shows a no-record
 * message or a no-internet panel. onResume installs a scroll listener and asks for page 1. The
 * listener moves currentPage forward and calls loadCoupons when a drag reaches the end of the
 * list, and the retry button calls loadCoupons for the current page. loadCoupons parses the JSON
 * reply into coupons, the list given to the adapter, and picks which of the three layouts is
 * visible. currentPage, isLoadingMore and coupons are shared by the listener, the click handler
 * and the request callbacks.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.cart.model.CouponItem;
import app.core.ProgressOverlay;
import app.ui.OfferListAdapter;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks, but onCreateView registers it only on the retry button, so the switch in
 * onClick has a single case.
 */
public class OffersFragment extends Fragment implements View.OnClickListener {

    @SuppressLint("StaticFieldLeak")
    public static Context sharedContext;
    public static BottomSheetDialog offerDetailsDialog;
    public View rootView;
    public Context context;
    public AtClass appUtils;
    public ProgressOverlay loadingDialog;
    public RecyclerView couponList;
    public LinearLayoutManager layoutManager;
    /**
     * Filled by onScrolled: firstVisiblePosition holds the layout manager's child count and
     * lastVisiblePosition holds its first visible item index, and the two are summed in the
     * end-of-list test.
     */
    public int firstVisiblePosition, lastVisiblePosition, totalItemCount;
    public LinearLayout offersLayout, noInternetLayout, noRecordLayout, comingSoonLayout;
    public TextView messageText;
    public Button retryButton;
    /**
     * The adapter receives this list once, at field initialisation. Later pages are added to this
     * same object, so assigning a new list to coupons would not reach the adapter.
     */
    public ArrayList<CouponItem> coupons = new ArrayList<>();
    public OfferListAdapter couponAdapter = new OfferListAdapter(coupons);
    /**
     * Set true when the user starts a drag and cleared as soon as a next-page request fires, so
     * each drag sends at most one page request.
     */
    public Boolean isLoadingMore = false;
    /**
     * Page number sent as the currentpage parameter, starting at 1; a successful reply while it is
     * 1 clears coupons before the new rows are added.
     */
    public int currentPage = 1;
    /**
     * Last message text from the server, written into messageText only when flag is neither 1 nor
     * 2.
     */
    public String message;
    public ImageView walletImage, offersImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offers, container, false);
        context = rootView.getContext();
        sharedContext = rootView.getContext();
        appUtils = new AtClass();
        loadingDialog = new ProgressOverlay(context);

        AtClass appUtils = new AtClass();
        SharedPreferences customerPreferences = context.getSharedPreferences("customer_pref", context.MODE_PRIVATE);
        SharedPreferences.Editor customerEditor = customerPreferences.edit();

        // Every view field is assigned here, so onClick, onResume and loadCoupons all depend on
        // onCreateView having run first.
        couponList = rootView.findViewById(R.id.rvOffers);
        layoutManager = new LinearLayoutManager(context);
        couponList.setLayoutManager(layoutManager);
        couponList.setAdapter(couponAdapter);

        offersLayout = rootView.findViewById(R.id.llOffers);
        noInternetLayout = rootView.findViewById(R.id.llNoInternetConnection);
        noRecordLayout = rootView.findViewById(R.id.llNoRecordFound);
        messageText = rootView.findViewById(R.id.tvMessage);

        retryButton = rootView.findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        comingSoonLayout = rootView.findViewById(R.id.llComingSoon);
        walletImage = rootView.findViewById(R.id.ivWallet);
        offersImage = rootView.findViewById(R.id.ivOffers);

        walletImage.setVisibility(View.GONE);
        offersImage.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // When offline, the tap sends nothing and whichever layout is showing stays as it is.
            case R.id.btnRetry:
                // Asks again for the page that failed; its reply picks the panel.
                if (appUtils.isNetworkAvailable(context)) {
                    loadCoupons();
                }
                break;
        }
    }

    /**
     * Attaches the paging scroll listener in place of any earlier one, then loads page 1, or shows
     * the no-internet layout when offline.
     */
    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the fragment, so clearing first keeps exactly one
        // paging listener; otherwise each resume would add another, and one scroll could request
        // several pages.
        couponList.clearOnScrollListeners();
        couponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Paging is armed only by a user drag, so the scroll callbacks caused by filling
                // the list do not request more pages on their own.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoadingMore = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                firstVisiblePosition = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Request the next page once a user scroll reaches the end of the list
                if (isLoadingMore) {
                    // Child count plus first visible index must equal the item count exactly. For
                    // example, 10 rows attached, first visible index 40 and 50 items gives 10 + 40
                    // = 50, and the next page is requested.
                    if (firstVisiblePosition + lastVisiblePosition == totalItemCount) {
                        // Cleared before the request so that further onScrolled calls in the same
                        // drag do not send it again.
                        isLoadingMore = false;

                        if (appUtils.isNetworkAvailable(context)) {
                            // Advanced before sending, and left advanced if the request fails, so
                            // the retry button asks for this new page.
                            currentPage++;
                            loadCoupons();
                        } else {
                            // Being offline at the end of the list hides the whole offers list,
                            // not just the missing page.
                            offersLayout.setVisibility(View.GONE);
                            noRecordLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        if (appUtils.isNetworkAvailable(context)) {
            // Each resume starts over at page 1, so the reply clears coupons and the list is
            // rebuilt rather than appended to.
            currentPage = 1;
            loadCoupons();
        } else {
            offersLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadCoupons() {
        // Every reply branch below, the JSON failure path and the error listener hide this overlay
        // again.
        loadingDialog.show();

        // Each call builds a new request; its callbacks run later and read currentPage as it is
        // then, not as it was when this call started.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop.example/admin/api/order/api-list-coupon.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                Log.d("RESPONSE", response.toString());
                try {
                    JSONObject jsonRootObject = new JSONObject(response);
                    // optInt gives 0 when flag is missing or not a number, which falls through to
                    // the no-record branch. A flag of 1 carries coupons, and 2 shows the list
                    // without changing it.
                    int flag = jsonRootObject.optInt("flag");
                    message = jsonRootObject.optString("message");

                    if (flag == 1) {
                        // Only a page-1 reply replaces the list; replies for later pages append to
                        // it.
                        if (currentPage == 1) {
                            coupons.clear();
                        }

                        loadingDialog.hide();

                        JSONArray jsonArrayNotifications = jsonRootObject.optJSONArray("coupon");

                        // A coupon array with no entries leaves all three layouts as they were.
                        if (jsonArrayNotifications.length() > 0) {
                            for (int i = 0; i < jsonArrayNotifications.length(); i++) {
                                JSONObject child = jsonArrayNotifications.optJSONObject(i);

                                // Every field is read with optString, so a missing key gives an
                                // empty string instead of throwing.
                                String couponID = child.optString("coupon_id");
                                String code = child.optString("coupon_code");
                                String title = child.optString("coupon_title");
                                String description = child.optString("coupon_description");
                                String minimumAmount = child.optString("min_amt");
                                String discountAmount = child.optString("discount");
                                String discountTtype = child.optString("coupon_type");
                                String limitPerUser = child.optString("usage_per_user");
                                String endDate = child.optString("coupon_end_date");
                                String maximumDiscount = child.optString("max_discount_amt");

                                coupons.add(new CouponItem(couponID, code, title, description, minimumAmount, discountAmount, discountTtype,
                                        limitPerUser, endDate, maximumDiscount));
                            }

                            // A single notifyDataSetChanged after the loop redraws the list once
                            // for the whole page.
                            couponAdapter.notifyDataSetChanged();

                            offersLayout.setVisibility(View.VISIBLE);
                            noRecordLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.GONE);
                        }
                    } else if (flag == 2) {
                        // Shows the offers layout with whatever coupons are already held, and
                        // leaves messageText untouched.
                        loadingDialog.hide();

                        offersLayout.setVisibility(View.VISIBLE);
                        noRecordLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.GONE);
                    } else {
                        loadingDialog.hide();

                        offersLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.GONE);
                        noRecordLayout.setVisibility(View.VISIBLE);
                        // Shows the server's message text as it arrived.
                        messageText.setText(message);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON keeps the current layouts and only shows a
                    // toast.
                    e.printStackTrace();
                    loadingDialog.hide();
                    Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each kind of VolleyError, including kinds not tested below, ends in the same
                // no-internet layout; the branches differ only in the subclass they test.
                VolleyError temp = error;

                loadingDialog.hide();

                if (temp instanceof NetworkError) {
                    offersLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                } else if (temp instanceof NoConnectionError) {
                    offersLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                } else if (temp instanceof ServerError) {
                    offersLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                } else if (temp instanceof TimeoutError) {
                    offersLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                } else {
                    offersLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley reads these fields when it encodes the body, so currentPage is taken at
                // send time. The device details are fetched from appUtils again for every request.
                Map<String, String> params = new HashMap<String, String>();
                params.put("currentpage", String.valueOf(currentPage));
                params.put("device_id", appUtils.getDeviceId(context));
                params.put("device_type", "Android");
                params.put("device_token", appUtils.getDeviceToken());
                params.put("device_os_details", appUtils.getDeviceOsDetails());
                params.put("ip_address", appUtils.getIpAddress(context));
                params.put("device_modal_details", appUtils.getDeviceModelDetails());
                params.put("app_version_details", appUtils.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        // A new request queue is built on each call, so requests from separate loads never share a
        // queue.
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
