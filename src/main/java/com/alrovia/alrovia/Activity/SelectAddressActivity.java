/*
 * Shows the customer's saved delivery addresses in a paged list and hands a chosen address ID back
 * to the screen that started it. onResume installs a scroll listener and requests page one;
 * fetchAddresses posts the customer and device details with currentPage, and handleResponse parses
 * the reply into the shared addresses list, rebuilds the adapter and picks which of three layouts
 * (list, no-record, no-internet) is visible. Scrolling to the end raises currentPage and fetches
 * again, so later pages are appended. The retry button repeats the fetch, and the deliver button
 * finishes with RESULT_OK carrying selectedAddressId.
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

import app.ui.SelectAddressAdapter;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.cart.model.DeliveryAddress;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends AppCompatActivity implements View.OnClickListener {

    public ProgressOverlay progressHelper;
    public CustomerSession session;
    public AtClass deviceDetails;

    public ImageView backButton;

    public LinearLayout selectAddressLayout;
    public LinearLayout noRecordLayout;
    public LinearLayout noInternetLayout;
    public TextView messageText;
    public Button retryButton;
    public Button deliverSelectedButton;
    public Button deliverNotSelectedButton;
    public RecyclerView addressList;
    /**
     * Accumulates rows across pages; it is cleared only when a page-one success response arrives,
     * so later pages append to it.
     */
    public ArrayList<DeliveryAddress> addresses = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public String message;
    /**
     * Set when a touch scroll starts and cleared as soon as a next-page load is triggered, so one
     * drag gesture asks for at most one extra page.
     */
    public Boolean isScrolling = false;
    /**
     * Filled in onScrolled: firstVisibleItem holds the layout's child count, visibleItemCount the
     * first visible position and lastVisibleItem the adapter's item count.
     */
    public int firstVisibleItem, visibleItemCount, lastVisibleItem;
    /**
     * One-based page number sent as "currentpage"; a page-one response replaces the list, any
     * other page is appended.
     */
    public int currentPage = 1;

    /**
     * Set only when the starting intent carries "AddressID", otherwise left null; it is handed to
     * every adapter handleResponse builds.
     */
    public String addressId;
    /**
     * Sent back as the "AddressID" extra when the deliver button is pressed.
     */
    public String selectedAddressId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);

        progressHelper = new ProgressOverlay(SelectAddressActivity.this);
        session = new CustomerSession(SelectAddressActivity.this);
        deviceDetails = new AtClass();

        Intent getAdd = getIntent();
        if(getAdd.hasExtra("AddressID")) {
            addressId = getIntent().getStringExtra("AddressID");
            Log.d("AddressID", "Add" + addressId);
        }

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        selectAddressLayout = (LinearLayout) findViewById(R.id.llSelectAddress);
        noRecordLayout = (LinearLayout) findViewById(R.id.llNoRecordFound);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);
        messageText = (TextView) findViewById(R.id.tvMessage);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        deliverSelectedButton = (Button) findViewById(R.id.btnDeliverToThisAddressSelected);
        deliverNotSelectedButton = (Button) findViewById(R.id.btnDeliverToThisAddressNotSelected);

        addressList = (RecyclerView) findViewById(R.id.rvAddress);
        layoutManager = new LinearLayoutManager(1, false);

        ContextCompat.getDrawable(SelectAddressActivity.this, R.drawable.line_divider);
        // Draws the line_divider drawable between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        addressList.addItemDecoration(dividerItemDecoration);
        addressList.setLayoutManager(layoutManager);
        deliverSelectedButton.setOnClickListener(this);

    }

    /**
     * Shows the overlay, and every response path hides it again.
     */
    public final void fetchAddresses() {
        progressHelper.show();

        // The body is form-encoded from getParams below; a parsed reply goes to the static
        // handleResponse.
        StringRequest mApiRequest = new StringRequest(Request.Method.POST, "https://grocery.example/admin/api/address/api-list-address.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Passes the activity so the static handler can update its fields and views.
                handleResponse(SelectAddressActivity.this, response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHelper.hide();

                if (error instanceof NetworkError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof TimeoutError) {

                }

                // Every error type ends here, showing the no-internet layout whose retry button
                // repeats the fetch.
                selectAddressLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cust_id", session.getCustomerId());
                // Volley calls getParams when it builds the body, so the page sent is the value of
                // currentPage at that moment.
                params.put("currentpage", String.valueOf(currentPage));
                params.put("device_id", deviceDetails.getDeviceId(SelectAddressActivity.this));
                params.put("device_type", "Android");
                params.put("device_token", deviceDetails.getDeviceToken());
                    params.put("device_os_details", deviceDetails.getDeviceOsDetails());
                params.put("ip_address", deviceDetails.getIpAddress(SelectAddressActivity.this));
                params.put("device_modal_details", deviceDetails.getDeviceModelDetails());
                params.put("app_version_details", deviceDetails.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }

        };

        // A new request queue is created on each call.
        Volley.newRequestQueue(SelectAddressActivity.this).add(mApiRequest);
    }

    /**
     * Parses the reply and updates the activity's list and layout visibility; the overlay is
     * hidden on every branch, including the JSON failure path.
     */
    public static void handleResponse(SelectAddressActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {

            JSONObject jobjMain = new JSONObject(response);
            // optInt yields 0 when "flag" is missing or not numeric, which falls to the default
            // branch.
            int flag = jobjMain.optInt("flag");
            activity.message = jobjMain.optString("message");

            switch (flag) {
                case 1:
                    activity.progressHelper.hide();

                    // For example, page one clears and then holds its rows; page two's rows are
                    // then added after them, so the list shows both pages.
                    if (activity.currentPage == 1)
                        activity.addresses.clear();
                    JSONArray jarrAddresses = jobjMain.optJSONArray("address");
                    // An empty array leaves the layouts as they were, so a later page with no rows
                    // keeps the already loaded list on screen.
                    if (jarrAddresses.length() > 0) {
                        for (int i = 0; i < jarrAddresses.length(); i++) {
                            JSONObject jobjAddress = jarrAddresses.optJSONObject(i);
                            String addressId = jobjAddress.optString("address_id");
                            String name = jobjAddress.optString("name");
                            String address = jobjAddress.optString("address");
                            String setAsdefault = jobjAddress.optString("is_default");
                            String mobileNumber = jobjAddress.optString("mobile_number");
                            String is_available = jobjAddress.optString("is_available");
                            String availableString = jobjAddress.optString("available_string");

                            activity.addresses.add(new DeliveryAddress(addressId, name, address, setAsdefault, mobileNumber, is_available, availableString));
                        }
                        // A fresh adapter is built over the whole accumulated list each time a
                        // page arrives, given the addressId from the starting intent.
                        SelectAddressAdapter saa = new SelectAddressAdapter(activity.addresses, activity.addressId);
                        activity.addressList.setAdapter(saa);
                        activity.selectAddressLayout.setVisibility(View.VISIBLE);
                        activity.noRecordLayout.setVisibility(View.GONE);
                        activity.noInternetLayout.setVisibility(View.GONE);
                    }

                    break;

                // Flag 2 shows the list layout without touching the data, so rows already loaded
                // stay visible.
                case 2:

                    activity.progressHelper.hide();
                    activity.selectAddressLayout.setVisibility(View.VISIBLE);
                    activity.noRecordLayout.setVisibility(View.GONE);
                    activity.noInternetLayout.setVisibility(View.GONE);

                    break;

                // Any other flag, including a missing one, shows the no-record layout with the
                // server's message.
                default:

                    activity.progressHelper.hide();

                    activity.selectAddressLayout.setVisibility(View.GONE);
                    activity.noInternetLayout.setVisibility(View.GONE);
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                    activity.messageText.setText(activity.message);

                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON only shows a toast; the visible layout is left unchanged.
            e.printStackTrace();
            activity.progressHelper.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.btnRetry:
                // currentPage is not reset here, so after a failed next-page load the retry asks
                // for that same page again.
                if (deviceDetails.isNetworkAvailable(SelectAddressActivity.this))
                    fetchAddresses();
                else {
                    selectAddressLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnDeliverToThisAddressSelected:

                // setResult plus finish returns this intent to the caller's activity-result
                // callback; it does not start the named activity.
                Intent selectedIntent = new Intent(SelectAddressActivity.this, MyCartActivity.class);
                selectedIntent.putExtra("AddressID", selectedAddressId);
                setResult(RESULT_OK, selectedIntent);
                finish();

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh scroll listener replaces the last one on every resume, and the list is requested
        // again from page one each time the screen returns to the foreground.
        addressList.clearOnScrollListeners();
        addressList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Arms the end-of-list check only once the user begins a touch scroll, so
                // layout-driven onScrolled calls don't load pages.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Example: with 20 loaded items, 6 children on screen and first visible position
                // 14, the sum 6 + 14 equals 20 and the next page is requested.
                firstVisibleItem = layoutManager.getChildCount();
                lastVisibleItem = layoutManager.getItemCount();
                visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                // load the next page once the user has scrolled to the end of the list
                if (isScrolling && (firstVisibleItem + visibleItemCount == lastVisibleItem)) {

                    isScrolling = false;

                    if (deviceDetails.isNetworkAvailable(SelectAddressActivity.this)) {
                        // Incremented before fetching so getParams sends the new page number.
                        currentPage++;
                        fetchAddresses();
                    } else {
                        selectAddressLayout.setVisibility(View.GONE);
                        noRecordLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        if (deviceDetails.isNetworkAvailable(SelectAddressActivity.this)) {
            // Reset so the response clears the list instead of appending page one again on top of
            // earlier results.
            currentPage = 1;
            fetchAddresses();
        } else {
            selectAddressLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
