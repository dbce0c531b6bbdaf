/*
 * Shows the signed-in customer's saved addresses in a paged list and lets the user page further,
 * retry, add an address or go home. The constructor builds the shared `addresses` list and its
 * adapter. `onCreate` wires the views, and `onResume` installs the scroll listener and requests
 * page 1. `fetchAddresses` posts the page request with Volley and hands the body to
 * `handleResponse`. That method fills the list and switches between three panels: list, no-record
 * and no-internet. `currentPage` and `isLoadingMore` are shared by the scroll listener, the
 * request parameters and the response handler.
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

import app.cart.model.PromoDetail;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.ui.AddressAdapter;


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressActivity extends AppCompatActivity implements View.OnClickListener {

    public CustomerSession session;
    public ImageView backButton,addButton;
    public AtClass deviceInfo;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * This is the same list instance given to the adapter in the constructor, so `handleResponse`
     * must clear or append here and then call `notifyDataSetChanged` for the rows to change.
     */
    public ArrayList<PromoDetail> addresses;
    public AddressAdapter adapter;
    /**
     * A user drag sets this and the first `onScrolled` that finds the end clears it, so one drag
     * triggers at most one next-page request.
     */
    public Boolean isLoadingMore;
    /**
     * Sent as "currentpage" with each request. It is reset to 1 on every resume and on add, and
     * raised by one for each end-of-list load. When it is 1, `handleResponse` empties the list
     * before appending.
     */
    public int currentPage;
    /**
     * Written by `onScrolled`: `firstVisible` holds the laid-out child count, `lastVisible` the
     * total item count and `visibleCount` the first visible position.
     */
    public int firstVisible, lastVisible, visibleCount;
    public LinearLayout addressListLayout,noRecordLayout,noInternetLayout;
    public TextView messageText;
    public Button retryButton;
    public String message;
    public ProgressOverlay loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        loader = new ProgressOverlay(this);
        deviceInfo = new AtClass();
        session = new CustomerSession(MyAddressActivity.this);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        addressListLayout=findViewById(R.id.llAllAddress);
        noInternetLayout=findViewById(R.id.llNoInternetConnection);
        noRecordLayout=findViewById(R.id.llNoRecordFound);
        messageText=findViewById(R.id.tvMessage);
        retryButton=findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        addButton=findViewById(R.id.ivAddAddress);
        addButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.rvMyAddresses);
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MyAddressActivity.this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        layoutManager=new LinearLayoutManager(1,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter already exists here because the constructor runs before `onCreate`.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs before `onCreate`, so the list, the adapter and the paging state are ready before any
     * view or callback touches them.
     */
    public MyAddressActivity() {
        addresses=new ArrayList<>();
        adapter=new AddressAdapter(addresses);
        isLoadingMore=false;
        currentPage=1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
               onBackPressed();
                break;
            }

            case R.id.btnRetry:

                // With a connection, retry relaunches this activity and finishes the current one,
                // so the new instance starts over from page 1 through `onResume`.
                if (deviceInfo.isNetworkAvailable(MyAddressActivity.this)) {
                    Intent intent = new Intent(MyAddressActivity.this, MyAddressActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    addressListLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;


            case R.id.ivAddAddress:
                // The add screen returns here through `onResume`, which sets page 1 again and
                // refetches, so the new address appears in a freshly rebuilt list.
                currentPage=1;
                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                intent.putExtra("isFrom","3");
                startActivity(intent);
                break;
        }
    }

    public void fetchAddresses() {
        loader.show();
        // The raw `Listener` receives an `Object`, so it is cast to `String`, the body type a
        // `StringRequest` delivers.
        StringRequest request=new StringRequest(Request.Method.POST, "https://store.example/admin/api/address/api-list-address.php", new Response.Listener() {
            @Override
            public void onResponse(Object string) {
               handleResponse(MyAddressActivity.this,(String) string);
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
                // Every failure kind, including server errors and timeouts, ends on the
                // no-internet panel with the list hidden.
                addressListLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }){

            @Override
            public Map<String, String> getParams() {

                // Volley reads these values when it builds the form body, so `currentPage` is the
                // value it holds at that moment.
                Map<String,String> map=new HashMap<>();
                map.put("cust_id",session.getCustomerId());
                map.put("currentpage",String.valueOf(currentPage));
                map.put("device_id",deviceInfo.getDeviceId(MyAddressActivity.this));
                map.put("device_type","Android");
                map.put("device_token",deviceInfo.getDeviceToken());
                map.put("device_os_details",deviceInfo.getDeviceOsDetails());
                map.put("ip_address",deviceInfo.getIpAddress(MyAddressActivity.this));
                map.put("device_modal_details",deviceInfo.getDeviceModelDetails());
                map.put("app_version_details",deviceInfo.getAppVersionDetails());
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        // A new request queue is created on every call rather than reusing one.
        Volley.newRequestQueue(MyAddressActivity.this).add(request);

    }

    /**
     * Parses the JSON body and branches on "flag". On 1, rows from "address" are appended to the
     * list. On 2, the list panel is shown with no data change. Any other value shows the no-record
     * panel with the server "message". A body that is not JSON ends in a toast with the panels
     * unchanged.
     */
    public static void handleResponse(MyAddressActivity activity, String response) {
        Log.d("RESPONSE",response.toString());
        try {
            JSONObject jsonObject=new JSONObject(response);

            int getStatus=jsonObject.optInt("flag");
            activity.message=jsonObject.optString("message");

            if (getStatus==1){
                activity.loader.hide();
                // On page 1 the list is emptied first, so a refetch replaces the old rows instead
                // of duplicating them; later pages append.
                if (activity.currentPage==1)
                    activity.addresses.clear();

                JSONArray jsonArray=jsonObject.optJSONArray("address");
                if (jsonArray.length()>0){
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject1=jsonArray.optJSONObject(i);

                        // optString yields "" for absent keys, so PromoDetail gets no null fields
                        // from here.
                        String addressId=jsonObject1.optString("address_id");
                        String name=jsonObject1.optString("name");
                        String address=jsonObject1.optString("address");
                        String default_address=jsonObject1.optString("is_default");
                        String mobile_no=jsonObject1.optString("mobile_number");

                        // Arguments are passed in the order `PromoDetail` takes them, which is not
                        // the order of the JSON keys.
                        activity.addresses.add(new PromoDetail(addressId,name,address,default_address,mobile_no));
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.addressListLayout.setVisibility(View.VISIBLE);
                    activity.noRecordLayout.setVisibility(View.GONE);

                }else {
                    // An empty page leaves the panels as they are; the loader is already hidden.
                    // The adapter still learns of a list just cleared on page 1.
                    activity.adapter.notifyDataSetChanged();
                    return;
                }
                activity.noInternetLayout.setVisibility(View.GONE);

            }else if (getStatus==2){
                // Flag 2 reveals the list panel as it stands, keeping whatever rows earlier pages
                // loaded.
                activity.loader.hide();
                activity.addressListLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
            }
            else{
                activity.loader.hide();
                activity.addressListLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                // The server's message text explains the empty state on the no-record panel.
                activity.messageText.setText(activity.message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hide();
            // Reached when the body is not valid JSON. The loader is hidden, but the panels keep
            // their previous visibility.
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MyAddressActivity.this, HomeActivity.class);
        intent.putExtra("status", "2");
        // These flags clear the task, so the home screen opens as a fresh root with nothing behind
        // it. The "status" extra is set to "2".
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();

        // `onResume` runs on every return to the screen, so the old listener is removed first to
        // keep listeners from stacking.
        recyclerView.clearOnScrollListeners();
        // loads the next page once the user has scrolled to the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is dragging, so only a user drag arms the next-page load, not a fling
                // settling or a programmatic scroll.
                if (newState == 1) {
                    isLoadingMore=true;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisible = layoutManager.getChildCount();
                lastVisible = layoutManager.getItemCount();
                visibleCount = layoutManager.findFirstVisibleItemPosition();

                // The test passes when child count plus first visible position equals item count,
                // meaning the last row is in view. For example, with 20 items, 6 children laid out
                // and the first visible row at position 14: 6 + 14 = 20, so the next page loads.
                if (isLoadingMore && (firstVisible+visibleCount)==lastVisible) {
                    isLoadingMore=false;
                    if(deviceInfo.isNetworkAvailable(MyAddressActivity.this)) {
                        currentPage++;
                        fetchAddresses();
                    } else {
                        addressListLayout.setVisibility(View.GONE);
                        noRecordLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Fetches page 1 on every resume, which replaces the list.
        if (deviceInfo.isNetworkAvailable(MyAddressActivity.this)) {
            // The page is reset before the request so that `getParams` sends 1 and
            // `handleResponse` clears the list.
            currentPage=1;
            fetchAddresses();
        } else {
            addressListLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
