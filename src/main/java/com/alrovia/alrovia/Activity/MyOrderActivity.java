/*
 * Shows the customer's orders in a paged list, with retry and a back action that depends on how
 * the screen was opened. The constructor builds the shared `orders` list and its adapter.
 * `onCreate` wires the views and keeps the incoming "status" extra. `onResume` installs the
 * end-of-list scroll listener and requests page 1 through `fetchOrders`. The static
 * `handleResponse` parses each response into `BookingDetail` rows and toggles the list, no-record
 * and no-internet panels. `currentPage` and `isLoadingMore` link the scroll listener, the request
 * parameters and the response handler.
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

import app.cart.model.BookingDetail;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.ui.OrderAdapter;


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * This instance is handed to the adapter in the constructor, so the adapter sees every change
     * `handleResponse` makes here, once it is notified.
     */
    public ArrayList<BookingDetail> orders;
    public OrderAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Armed when the user starts dragging, and cleared as soon as one end-of-list load fires.
     */
    public Boolean isLoadingMore;
    /**
     * Page number posted as "currentpage". It is set to 1 on each resume and raised by one per
     * end-of-list load, and page 1 makes `handleResponse` empty the list first.
     */
    public int currentPage;
    /**
     * `onScrolled` fills these: `firstVisible` with the child count, `lastVisible` with the item
     * count and `visibleCount` with the first visible position.
     */
    public int firstVisible, lastVisible, visibleCount;
    public CustomerSession session;
    public LinearLayout orderListLayout,noInternetLayout,noRecordLayout;
    public TextView messageText;
    public Button retryButton;
    public String message;
    public ProgressOverlay loader;
    public AtClass deviceInfo;
    /**
     * Holds the "status" extra from the launching intent, or "" when it is absent. It decides
     * where back goes and is passed on when retry relaunches the screen.
     */
    public String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        deviceInfo = new AtClass();
        loader = new ProgressOverlay(this);
        session = new CustomerSession(MyOrderActivity.this);
        orderListLayout=findViewById(R.id.llOrders);
        noRecordLayout=findViewById(R.id.llNoRecordFound);
        noInternetLayout=findViewById(R.id.llNoInternetConnection);
        messageText=findViewById(R.id.tvMessage);
        retryButton=findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        Intent intent = getIntent();
        // `hasExtra` guards the read, but an extra stored as null still yields null, which
        // `onBackPressed` checks for.
        status=intent.hasExtra("status")?intent.getStringExtra("status"):"";
        backButton=findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        recyclerView=findViewById(R.id.rvMyOrders);
        layoutManager=new LinearLayoutManager(1,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter was built in the constructor, which runs before `onCreate`, so it is not
        // null here.
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // The null and empty checks cover a missing extra and one stored as null. Both take the
        // same route as any value other than "1".
        if (status==null || status.isEmpty()|| status.equals("")){
            intent=new Intent(MyOrderActivity.this,HomeActivity.class);
            intent.putExtra("status","2");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else {
            // With status "1", home is started with no extra and no flags, so it opens on top of
            // the current task. Every other value clears the task and passes status "2".
            if (status.equals("1"))
                intent=new Intent(MyOrderActivity.this,HomeActivity.class);
             else{
                intent=new Intent(MyOrderActivity.this,HomeActivity.class);
                intent.putExtra("status","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            }
        }
        startActivity(intent);
        finish();

    }

    /**
     * Prepares the list, the adapter and the page counter before `onCreate` so the view setup can
     * attach the adapter at once.
     */
    public MyOrderActivity() {
        orders=new ArrayList<>();
        adapter=new OrderAdapter(orders);
        isLoadingMore=false;
        currentPage=1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ivBack:{
                onBackPressed();
                break;
            }

            case R.id.btnRetry:
                if (deviceInfo.isNetworkAvailable(MyOrderActivity.this)) {
                    Intent intent = new Intent(MyOrderActivity.this, MyOrderActivity.class);
                    // The status is forwarded so the relaunched screen keeps the same back
                    // behaviour. The old instance then finishes.
                    intent.putExtra("status",status);
                    startActivity(intent);
                    finish();
                } else {
                    orderListLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    noRecordLayout.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Posts a page request with Volley and shows the loader. The response goes to
     * `handleResponse`, and any error hides the loader and switches to the no-internet panel.
     */
    public final void fetchOrders() {
        loader.show();
        StringRequest request=new StringRequest(Request.Method.POST, "https://store.example/admin/api/order/api-list-order.php", new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                // A `StringRequest` delivers its body as a `String`, so the raw `Object` is cast
                // back to `String`.
                handleResponse(MyOrderActivity.this, (String)o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                        loader.hide();
                if (error instanceof NetworkError) {
                }else if (error instanceof NoConnectionError) {
                }else if (error instanceof ServerError) {
                } else if (error instanceof TimeoutError) {
                }
                // Whatever the error type, the outcome is the same: list hidden, no-internet panel
                // shown.
                orderListLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            public Map<String, String> getParams() {
                // These values are read when Volley builds the form body, not when the request
                // object is created.
                Map<String,String> map=new HashMap<>();
                map.put("cust_id",session.getCustomerId());
                map.put("currentpage",String.valueOf(currentPage));
                map.put("device_id",deviceInfo.getDeviceId(MyOrderActivity.this));
                map.put("device_type","Android");
                map.put("device_token",deviceInfo.getDeviceToken());
                map.put("device_os_details",deviceInfo.getDeviceOsDetails());
                map.put("ip_address",deviceInfo.getIpAddress(MyOrderActivity.this));
                map.put("device_modal_details",deviceInfo.getDeviceModelDetails());
                map.put("app_version_details",deviceInfo.getAppVersionDetails());
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };
        // Each call builds its own request queue.
        Volley.newRequestQueue(MyOrderActivity.this).add(request);
    }

    /**
     * Reads "flag" from the JSON body. On 1, rows from "order" are added, after clearing on page
     * 1. On 2, the list panel is shown with its current rows. Any other value shows the server
     * "message" on the no-record panel. A body that is not JSON ends in a "Server Error!" toast
     * with the panels unchanged.
     */
    public static void handleResponse(MyOrderActivity activity, String response) {

        Log.d("RESPONSE",response.toString());
        try {
            JSONObject jsonObject=new JSONObject(response);

            int status=jsonObject.optInt("flag");
            activity.message=jsonObject.optString("message");

            if (status==1){

                // Clearing happens only on page 1, so a resume refetch replaces the list while
                // later pages append to it.
                if (activity.currentPage==1){
                    activity.orders.clear();
                }

                activity.loader.hide();
                JSONArray jsonArray=jsonObject.optJSONArray("order");

                if (jsonArray.length()>0){

                    for (int i=0;i<jsonArray.length();i++){

                        JSONObject jsonObject1=jsonArray.optJSONObject(i);
                        // optString yields "" for absent keys, so BookingDetail gets no null fields
                        // from here.
                        String orderid=jsonObject1.optString("order_id");
                        String items=jsonObject1.optString("items");
                        String order_status=jsonObject1.optString("status");
                        String can_reorder =jsonObject1.optString("can_reorder");
                        String date=jsonObject1.optString("order_date");
                        String grand_total=jsonObject1.optString("grand_total");
                        String paymenttype=jsonObject1.optString("payment_method");
                        String customer_name=jsonObject1.optString("name");
                        String mobile_number=jsonObject1.optString("mobile_number");
                        String deliver_toAdress=jsonObject1.optString("deliver_to");
                        String ishasReview=jsonObject1.optString("has_reviewed");
                        String ratingGiven=jsonObject1.optString("feedback_rating");
                        String reviewGiven=jsonObject1.optString("feedback_review");

                        // The constructor arguments follow `BookingDetail`'s own order, which
                        // differs from the order the keys are read, so match positions when
                        // editing.
                        activity.orders.add(new BookingDetail(orderid,items, ishasReview, can_reorder, order_status, paymenttype, date, ratingGiven, grand_total,reviewGiven));
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.orderListLayout.setVisibility(View.VISIBLE);
                    activity.noRecordLayout.setVisibility(View.GONE);
                }
                else {
                    // An empty page leaves the panels as they are; the loader is already hidden.
                    // The adapter still learns of a list just cleared on page 1.
                    activity.adapter.notifyDataSetChanged();
                    return;
                }
                // Reached only when rows were added, because an empty page returns early above.
                activity.noInternetLayout.setVisibility(View.GONE);
            }
            else if (status==2){
                // Flag 2 shows the list panel unchanged and hides both message panels.
                activity.loader.hide();
                activity.orderListLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
            }
            else{
                activity.loader.hide();
                activity.orderListLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                // The empty state shows the server's own message rather than fixed text.
                activity.messageText.setText(activity.message);
            }

        } catch (JSONException e) {
            // Only unparseable JSON reaches here. The loader is dismissed, but the panels stay as
            // they were.
            e.printStackTrace();
            activity.loader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Removing old listeners first keeps repeated resumes from stacking several page loaders
        // on the same list.
        recyclerView.clearOnScrollListeners();
        // loads the next page once the user has scrolled to the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 1 is the dragging state, so an end-of-list load needs a touch drag to arm it.
                if (newState == 1) {
                    isLoadingMore=true;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                firstVisible = layoutManager.getChildCount();
                lastVisible = layoutManager.getItemCount();
                visibleCount = layoutManager.findFirstVisibleItemPosition();

                // Loads more when child count plus first visible position reaches the item count.
                // For example, 10 items with 4 children laid out from position 6 gives 4 + 6 = 10,
                // so page 2 is requested. Clearing `isLoadingMore` stops further scroll events
                // from repeating the request.
                if (isLoadingMore && (firstVisible +visibleCount)==lastVisible) {
                    isLoadingMore=false;
                    if(deviceInfo.isNetworkAvailable(MyOrderActivity.this)) {
                        currentPage++;
                        fetchOrders();
                    } else {
                        orderListLayout.setVisibility(View.GONE);
                        noRecordLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Fetches page 1 on every resume, which replaces the list.
        if (deviceInfo.isNetworkAvailable(MyOrderActivity.this)) {
            // Page 1 is set before the request so its parameters ask for the first page and the
            // handler rebuilds the list from empty.
            currentPage=1;
            fetchOrders();
        } else {
            orderListLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
