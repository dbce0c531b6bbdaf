/*
 * Fetches the shop's pincode list in one POST and lets the user pick a row, which goes back to the
 * calling address form. onCreate reads the caller's current pincode from the extras before it
 * builds the adapter, then requests the list through fetchPincodes. The static handleResponse
 * fills the pincodes list and chooses between the list, no-record and no-internet panels. There is
 * no paging, so each good reply replaces the whole list. The loader shown by fetchPincodes is
 * hidden by handleResponse or by the error listener.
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

import app.cart.model.DetailItem;
import app.core.ProgressOverlay;
import app.ui.PincodeAdapter;


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the pincodes the shop knows, for the add- and edit-address forms. A tap on a row
 * (PincodeSelectClickListener) returns PincodeID and PincodeName. The caller's current choice
 * comes in under the same two extras and is marked in the list.
 */
public class SelectPincodeActivity extends AppCompatActivity implements View.OnClickListener {

    public AtClass deviceInfo;
    public ProgressOverlay loader;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ArrayList<DetailItem> pincodes = new ArrayList<>();
    public PincodeAdapter adapter;
    public LinearLayout pincodeListLayout, noRecordLayout, noInternetLayout;
    public TextView messageText;
    public Button retryButton;
    /**
     * Null when the caller sent no such extra; they are passed to the adapter as they are.
     */
    public String selectedPincodeId, selectedPincodeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pincode);
        loader = new ProgressOverlay(this);
        deviceInfo = new AtClass();

        selectedPincodeId = getIntent().getStringExtra("PincodeID");
        selectedPincodeName = getIntent().getStringExtra("PincodeName");

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        pincodeListLayout = findViewById(R.id.llSelectPincode);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        messageText = findViewById(R.id.tvMessage);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.rvPincodes);
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        // Built after the extras are read so it can mark the current choice; it is given the
        // pincodes list, which handleResponse refills in place before notifyDataSetChanged.
        adapter = new PincodeAdapter(pincodes, selectedPincodeId, selectedPincodeName);
        recyclerView.setAdapter(adapter);

        // Offline at start, no request is made and the no-internet panel stays until Retry
        // succeeds.
        if (deviceInfo.isNetworkAvailable(SelectPincodeActivity.this)) {
            fetchPincodes();
        } else {
            pincodeListLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.btnRetry:
                if (deviceInfo.isNetworkAvailable(SelectPincodeActivity.this)) {
                    // Retry sends the same request again; the reply clears the list first, so rows
                    // are not doubled.
                    fetchPincodes();
                } else {
                    pincodeListLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sends no page number, so a single reply fills the whole list.
     */
    public void fetchPincodes() {
        loader.show();
        // The raw Listener passes the body as Object; a StringRequest delivers a String, hence the
        // cast.
        StringRequest request = new StringRequest(Request.Method.POST, "https://store.example/admin/api/address/api-list-pincode.php", new Response.Listener() {
            @Override
            public void onResponse(Object string) {
                handleResponse(SelectPincodeActivity.this, (String) string);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure ends on the no-internet panel, whatever its type.
                loader.hide();
                pincodeListLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Form fields of the POST body: device details only, the same set the coupon list
                // sends without currentpage.
                Map<String, String> map = new HashMap<>();
                map.put("device_id", deviceInfo.getDeviceId(SelectPincodeActivity.this));
                map.put("device_type", "Android");
                map.put("device_token", deviceInfo.getDeviceToken());
                map.put("device_os_details", deviceInfo.getDeviceOsDetails());
                map.put("ip_address", deviceInfo.getIpAddress(SelectPincodeActivity.this));
                map.put("device_modal_details", deviceInfo.getDeviceModelDetails());
                map.put("app_version_details", deviceInfo.getAppVersionDetails());
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        // A new request queue is created for every call.
        Volley.newRequestQueue(SelectPincodeActivity.this).add(request);
    }

    /**
     * Flag 1 with rows replaces the list; a row shows its pincode_name (pincode and area) and its
     * pincode alone goes back as PincodeName. Any other flag, or no rows, shows the server's
     * message in the no-record panel.
     */
    public static void handleResponse(SelectPincodeActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 and optString an empty string for a missing key, so a reply without a
            // flag ends on the no-record panel with an empty message.
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // Hidden before any branch, so each reply that parses ends the overlay.
            activity.loader.hide();
            // Null when the key is missing or is not an array, and the check below sends that case
            // to the no-record panel.
            JSONArray jsonArray = jsonObject.optJSONArray("pincode");
            // Flag 1 with an empty pincode array still shows the no-record panel; any earlier rows
            // stay in the list, hidden.
            if (flag == 1 && jsonArray != null && jsonArray.length() > 0) {
                activity.pincodes.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject row = jsonArray.optJSONObject(i);
                    // DetailItem takes the id, the bare pincode and the pincode_name label in that
                    // order; missing keys become empty strings.
                    activity.pincodes.add(new DetailItem(row.optString("pincode_id"), row.optString("pincode"), row.optString("pincode_name")));
                }
                activity.adapter.notifyDataSetChanged();
                activity.pincodeListLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
            } else {
                activity.pincodeListLayout.setVisibility(View.GONE);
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
