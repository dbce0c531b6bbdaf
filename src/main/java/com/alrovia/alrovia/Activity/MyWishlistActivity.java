/*
 * Lists the customer's wishlist page by page in a RecyclerView. Each resume, when online, resets
 * page to 1 and calls loadWishlist, which posts the customer id, the page number and device
 * details. handleWishlistResponse clears items on page 1, appends the entries of each reply, and
 * chooses which of three panels is visible. A scroll listener, armed when the user drags the list,
 * raises page and loads again once the last item comes into view. The overlay that loadWishlist
 * shows is hidden either by the error listener or by every branch of the handler.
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

import app.cart.model.WishlistItem;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.ui.WishlistAdapter;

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


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWishlistActivity extends AppCompatActivity implements View.OnClickListener {

    public AtClass utils;
    public CustomerSession session;
    public ProgressOverlay progressDialog;

    public LinearLayout wishlistLayout, noRecordLayout, noInternetLayout;
    public RecyclerView wishlistRecycler;
    public LinearLayoutManager layoutManager;
    public TextView messageText;
    public Button retryButton;
    public ImageView backButton;

    //Variables for pagination
    public Boolean isLoadingMore = false;
    /**
     * Starts at 1, again on every resume, and goes up by one before each next-page fetch;
     * loadWishlist sends it as "currentpage".
     */
    public int page = 1;
    public String message;
    /**
     * Filled by onScrolled. firstVisibleItem holds the child count and visibleItemCount holds the
     * first visible position, so their sum equals totalItemCount exactly when the last item is
     * laid out.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Backs the adapter. handleWishlistResponse clears this list or appends to it, then calls
     * notifyDataSetChanged.
     */
    public ArrayList<WishlistItem> items = new ArrayList<WishlistItem>();
    public WishlistAdapter adapter = new WishlistAdapter(items);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        utils = new AtClass();
        session = new CustomerSession(MyWishlistActivity.this);
        progressDialog = new ProgressOverlay(MyWishlistActivity.this);

        wishlistLayout = findViewById(R.id.llWishlist);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        wishlistRecycler = findViewById(R.id.rvWishlist);

        //initialise layout manager for wishlist recycler view
        layoutManager = new LinearLayoutManager(1,false);

        //-- set divider between item's of recycler view
        ContextCompat.getDrawable(MyWishlistActivity.this, R.drawable.line_divider);
        // Draws the line_divider drawable between the rows of the vertical list.
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        horizontalDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        wishlistRecycler.addItemDecoration(horizontalDecoration);

        wishlistRecycler.setLayoutManager(layoutManager);
        wishlistRecycler.setAdapter(adapter);

        messageText = findViewById(R.id.tvMessage);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //---------------------------------------------------------------------------------//
        //--- Pagination Start
        //---------------------------------------------------------------------------------//
        wishlistRecycler.clearOnScrollListeners();
        // The clearOnScrollListeners call just above removes the listener added on an earlier
        // resume. Without it, each resume would add another listener, and a single scroll could
        // start several fetches.
        wishlistRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // SCROLL_STATE_TOUCH_SCROLL has the value 1, the same as RecyclerView's dragging
                // state, so a finger drag arms loading. A programmatic scroll alone does not.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                {
                    isLoadingMore = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                if (isLoadingMore)
                {
                    // For example, with 20 items, 6 children laid out and a first visible position
                    // of 14, the sum is 6 + 14 = 20, so page goes from 1 to 2 and the next page is
                    // requested. At first visible position 13 the sum is 19 and nothing happens.
                    if (firstVisibleItem + visibleItemCount == totalItemCount)
                    {
                        isLoadingMore = false;
                        //Load the next page
                        if (utils.isNetworkAvailable(MyWishlistActivity.this))
                        {
                            // When offline, page is left unchanged and only the no-internet panel
                            // shows, so a later drag asks for the same page again.
                            page += 1;
                            loadWishlist();
                        }else {
                            wishlistLayout.setVisibility(View.GONE);
                            noRecordLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        //---------------------------------------------------------------------------------//
        //--- Pagination End
        //---------------------------------------------------------------------------------//

        if (utils.isNetworkAvailable(MyWishlistActivity.this))
        {
            // Starting again at page 1 makes the handler clear items, so a resume reloads the list
            // instead of adding a second copy to it.
            page = 1;
            loadWishlist();
        }else {
            wishlistLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadWishlist()
    {
        // Posts one page request. The overlay shown here is hidden by the error listener or by
        // handleWishlistResponse.
        progressDialog.show();
        StringRequest wishlistRequest = new StringRequest(Request.Method.POST, "https://store.example/admin/api/wishlist/api-list-wishlist.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                handleWishlistResponse(MyWishlistActivity.this, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                // Whatever the class of the error, the lines below end with only the no-internet
                // panel visible.
                if (error instanceof NetworkError || error instanceof NoConnectionError || error instanceof ServerError){
                } else if (error instanceof TimeoutError){
                }
                wishlistLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        })
        {
            @Override
            public Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();

                params.put("cust_id", session.getCustomerId());
                params.put("currentpage", String.valueOf(page));
                params.put("device_id", utils.getDeviceId(MyWishlistActivity.this));
                params.put("device_type", "Android");
                params.put("device_token", utils.getDeviceToken());
                params.put("device_os_details", utils.getDeviceOsDetails());
                params.put("ip_address", utils.getIpAddress(MyWishlistActivity.this));
                params.put("device_modal_details", utils.getDeviceModelDetails());
                params.put("app_version_details", utils.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };
        Volley.newRequestQueue(MyWishlistActivity.this).add(wishlistRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ivBack:
                onBackPressed();
                break;

            // When online, Retry starts a new instance of this screen and finishes the current
            // one, so the list reloads from page 1. When offline, only the no-internet panel is
            // shown.
            case R.id.btnRetry:
                if (utils.isNetworkAvailable(MyWishlistActivity.this))
                {
                    Intent wishlistIntent = new Intent(MyWishlistActivity.this, MyWishlistActivity.class);
                    startActivity(wishlistIntent);
                    finish();
                }else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    wishlistLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Static and given the activity, so it can update that activity's list, panels and overlay.
     * Flag 1 clears items only on page 1 and otherwise appends, then shows the list panel. Flag 2
     * shows the list panel and leaves items untouched. Any other flag, including a missing one
     * read as 0 by optInt, shows the no-record panel with the server message, which is kept in
     * context.message.
     */
    public static void handleWishlistResponse(MyWishlistActivity context, String response)
    {
        Log.d("RESPONSE", response.toString());
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            int flag = jsonObject.optInt("flag");
            context.message = jsonObject.optString("message");

            if (flag == 1)
            {
                if (context.page == 1)
                {
                    context.items.clear();
                }

                context.progressDialog.hide();

                JSONArray wishlistArray = jsonObject.optJSONArray("wishlist");
                int wishlistLength = wishlistArray.length();
                if (wishlistLength > 0)
                {
                    // Each entry becomes one WishlistItem built from its string fields, and any
                    // missing key becomes "" through optString.
                    for(int i = 0; i < wishlistArray.length(); i++){
                        JSONObject wishlistItem = wishlistArray.optJSONObject(i);

                        String wishlist_id = wishlistItem.optString("wishlist_id");
                        String product_id = wishlistItem.optString("pro_id");
                        String product_attribute_id = wishlistItem.optString("pro_atr_id");
                        String has_attribute = wishlistItem.optString("has_attributes");
                        String product_name = wishlistItem.optString("pro_name");
                        String product_image = wishlistItem.optString("img_path");
                        String has_offer = wishlistItem.optString("has_offer");
                        String available_string = wishlistItem.optString("available_string");
                        String mrp = wishlistItem.optString("market_price");
                        String selling_price = wishlistItem.optString("selling_price");
                        String percentage_saved = wishlistItem.optString("saving_per");

                        context.items.add(new WishlistItem(wishlist_id, product_id, product_attribute_id, has_attribute, product_name, product_image, has_offer, available_string, mrp, selling_price, percentage_saved));
                    }
                    context.adapter.notifyDataSetChanged();

                    context.wishlistLayout.setVisibility(View.VISIBLE);
                    context.noRecordLayout.setVisibility(View.GONE);
                }
                else
                {
                    // An empty page returns after hiding the overlay and leaves the panels as they
                    // were; the adapter still learns of a list just cleared on page 1.
                    context.adapter.notifyDataSetChanged();
                    return;
                }
                // Reached only after a page that had entries, since the empty case has already
                // returned above.
                context.noInternetLayout.setVisibility(View.GONE);
            }
            else if (flag == 2)
            {
                context.progressDialog.hide();
                context.wishlistLayout.setVisibility(View.VISIBLE);
                context.noRecordLayout.setVisibility(View.GONE);
                context.noInternetLayout.setVisibility(View.GONE);
            }
            else
            {
                context.progressDialog.hide();
                context.wishlistLayout.setVisibility(View.GONE);
                context.noInternetLayout.setVisibility(View.GONE);
                context.noRecordLayout.setVisibility(View.VISIBLE);
                context.messageText.setText(context.message);
            }
        }catch (JSONException e)
        {
            // A reply that is not JSON hides the overlay and shows a toast, leaving the panels and
            // items as they were.
            e.printStackTrace();
            context.progressDialog.hide();
            Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the other screens: Home opens with status "2" in a cleared task, and this screen
        // finishes.
        Intent homeIntent = new Intent(MyWishlistActivity.this, HomeActivity.class);
        homeIntent.putExtra("status", "2");
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }
}
