/*
 * Drives the shopping-cart screen: it loads the cart from the server, shows items, bill lines,
 * coupon, delivery time slot and address, and leads the user through checkout to placing an order.
 * Each network action shows its own ProgressOverlay, posts a form request through Volley, and
 * hands the reply to a public static on...Response method that parses a JSON object keyed on an
 * integer "flag" and then hides that same overlay. loadCart runs on every onResume and fills the
 * shared fields that updateCartViews reads, so updateCartViews must only run after a parse.
 * Checkout is a chain: proceed-to-pay checks the cart, flag 1 opens a confirmation dialog, and
 * confirming places the order.
 */
package com.alrovia.alrovia.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import app.activity.callbacks.MyCartRequest;
import app.activity.callbacks.MyCartCheckoutClickListener;
import app.activity.callbacks.MyCartDismissClickListener;
import app.activity.callbacks.PlaceOrderSuccessListener;
import app.activity.callbacks.PlaceOrderErrorListener;
import app.activity.callbacks.PlaceOrderRequest;
import app.activity.callbacks.MyCartRefreshRunnable;
import app.activity.callbacks.MyCartRefreshRetryRunnable;
import app.activity.callbacks.DismissDialogClickListener;
import app.activity.callbacks.CouponApplySuccessListener;
import app.activity.callbacks.CouponApplyErrorListener;
import app.activity.callbacks.CouponApplyRequest;
import app.activity.callbacks.CartAddressSuccessListener;
import app.activity.callbacks.CartAddressErrorListener;
import app.activity.callbacks.CartAddressRequest;
import app.activity.callbacks.MyCartReloadRunnable;
import app.activity.callbacks.CartLoadSuccessListener;
import app.activity.callbacks.CartLoadErrorListener;
import app.ui.CartProductAdapter;
import app.ui.CartBillAdapter;
import app.core.DividerDecoration;
import app.core.CustomerSession;
import app.cart.model.OrderRecord;
import app.cart.model.KeyValueItem;
import app.cart.model.CartSavingHolder;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all screen state in public fields so that helper objects given a reference to this
 * activity, such as the listener and request classes imported above, can read and change it.
 */
public class MyCartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Three of these, confirmOrderLayout, emptyCartLayout and noInternetLayout, act as mutually
     * exclusive page states: each code path that changes one sets all three, so only one is
     * visible at a time.
     */
    public LinearLayout confirmOrderLayout,emptyCartLayout,deliveryAddressLayout,deliveryAddressDetailsLayout,
            cartBillDetailsLayout,couponsLayout,noAddressLayout,deliveryAddressContainer,
            couponCodeNotAppliedLayout,appliedCouponCodeLayout,
            timeSlotNotSelectedLayout,timeSlotSelectedLayout,totalSavingsLayout,subTotalLayout,grandTotalLayout,
            noInternetLayout;

    /**
     * Raw strings copied from the last cart reply. Flags such as canProceed, hasAddress,
     * timeSlotId and isCouponApplied are compared with "1". Because org.json optString returns an
     * empty string for a missing key, after a flag-1 reply these hold "" rather than null when the
     * server omits a key.
     */
    public String totalQuantity,canProceed,hasAddress,addressId,addressMobileNumber,addressText,addressName,
            responseMessage,timeSlotId,couponString,totalItemQtyText,
            selectedTimeSlotId,timeSlotTitle,timeSlotMessage,isCouponApplied,couponCode;

    /**
     * The two proceed-to-pay buttons are alternatives: updateCartViews shows exactly one of them
     * depending on canProceed, and only the selected one has a case in onClick.
     */
    public Button proceedToPayNotSelectedButton,proceedToPaySelectedButton,shopMoreButton,
            addAddressButton,selectAddressButton,noAddressAddButton,retryButton;

    public TextView productTotalQuantityTextView,productSubTotalTextView,messageTextView,addressNameTextView,
            addressTextView,mobileNumberTextView,offerTextView,timeSlotTitleTextView,timeSlotMessageTextView,
            couponCodeTextView,totalItemQtyTextView;

    public ImageView backImageView,removeTimeSlotImageView,removeCouponImageView;

    /**
     * Each field is reassigned with a new Dialog every time its show method runs; the click
     * listeners inside those methods dismiss through the field, so they act on the dialog most
     * recently shown.
     */
    public Dialog couponSuccessDialog,couponSuccessDialogUnused,couponFailDialog,invalidCouponDialog,
            timeSlotInvalidDialog,timeSlotNotValidDialog,minimumOrderDialog;

    public RecyclerView cartRecyclerView,billDetailsRecyclerView;
    /**
     * The two lists are created once with the activity and handed to their adapters. Parsing code
     * clears and refills these same list objects instead of replacing them, then notifies the
     * adapters.
     */
    public ArrayList<OrderRecord> cartItems = new ArrayList<>();
    public CartProductAdapter cartItemAdapter = new CartProductAdapter(cartItems);
    public ArrayList<KeyValueItem> cartAmountItems = new ArrayList<>();
    public CartBillAdapter cartBillAdapter = new CartBillAdapter(cartAmountItems);

    public AtClass atClassUtil;
    /**
     * One overlay per request type, so each response handler hides exactly the overlay its own
     * request showed, and two requests in flight do not hide each other's spinner.
     */
    public ProgressOverlay cartLoader,selectAddressLoader,checkCartLoader,placeOrderLoader,
            removeTimeSlotLoader,removeCouponLoader,validateCouponLoader;
    /**
     * Supplies the customer id sent as "cust_id" in every request body built in this class.
     */
    public CustomerSession sessionManager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);

        /*couponsLayout*/
        couponsLayout=findViewById(R.id.llCoupons);

        /*Coupon Not Applied Layout*/
        couponCodeNotAppliedLayout=findViewById(R.id.llCouponCodeNotApplied);
        // This activity itself is the click listener for every view registered here, and onClick
        // dispatches by view id; a view added here needs a matching case there.
        couponCodeNotAppliedLayout.setOnClickListener(this);

        /*Applied Coupon Code Layout*/
        appliedCouponCodeLayout=findViewById(R.id.llAppliedCouponCode);

        /*Coupon Code Text View*/
        couponCodeTextView=findViewById(R.id.tvCouponCode);

        /*Remove Coupon Code ImageView*/
        removeCouponImageView=findViewById(R.id.iVRemoveCouponCode);
        removeCouponImageView.setOnClickListener(this);

        /*Total Item Quantity TextView*/
        totalItemQtyTextView=findViewById(R.id.tvTotalItemQtyText);

        /*deliveryAddressDetailsLayout*/
        deliveryAddressDetailsLayout=findViewById(R.id.llDeliveryAddressDetails);

        /*deliveryAddressContainer*/
        deliveryAddressContainer=findViewById(R.id.llDeliveryTimeSlot);

        /*cartBillDetailsRecyclerView*/
        billDetailsRecyclerView=findViewById(R.id.rvCartBillDetails);

        /*cartBillDetailsLayout*/
        cartBillDetailsLayout=findViewById(R.id.llCartBillDetails);

        /*Init*/
        atClassUtil=new AtClass();
        // The overlays are built here, before any request can run, because the first loadCart in
        // onResume calls cartLoader.show() immediately.
        cartLoader=new ProgressOverlay(this);
        selectAddressLoader=new ProgressOverlay(this);
        checkCartLoader=new ProgressOverlay(this);
        placeOrderLoader=new ProgressOverlay(this);
        removeTimeSlotLoader=new ProgressOverlay(this);
        removeCouponLoader=new ProgressOverlay(this);
        validateCouponLoader=new ProgressOverlay(this);
        sessionManager=new CustomerSession(this);

        /*Time Slot Layout*/
        timeSlotNotSelectedLayout=findViewById(R.id.llTimeSlotNotSelected);
        timeSlotSelectedLayout=findViewById(R.id.llTimeSlotSelected);
        timeSlotTitleTextView=findViewById(R.id.tvTimeSlotTitle);
        timeSlotMessageTextView=findViewById(R.id.tvTimeSlotMessage);
        removeTimeSlotImageView=findViewById(R.id.iVRemoveTimeSlot);
        removeTimeSlotImageView.setOnClickListener(this);
        // Tapping the whole not-selected time slot row opens slot selection, while the remove icon
        // on the selected row clears the slot on the server.
        timeSlotNotSelectedLayout.setOnClickListener(this);

        /*Savings & Sub Total Layout*/
        totalSavingsLayout=findViewById(R.id.llTotalSavings);
        subTotalLayout=findViewById(R.id.llSubTotal);
        grandTotalLayout=findViewById(R.id.llGrandTotal);
        offerTextView=findViewById(R.id.tvOfferText);

        /*No Address Add Layout*/
        noAddressLayout=findViewById(R.id.llNoAddressAddAddress);

        /*Delivery Address Layout*/
        deliveryAddressLayout=findViewById(R.id.llDeliveryAddress);

        /*------------------- Delivery Address -------------------*/
        addressNameTextView=findViewById(R.id.tvAddressName);
        addressTextView=findViewById(R.id.tvAddress);
        mobileNumberTextView=findViewById(R.id.tvMobileNumber);
        /*--------------------------------------------------------*/

        /*Product Total Quantity TextView*/
        productTotalQuantityTextView=findViewById(R.id.tvProductTotalQuantity);

        /*Product Sub Total TextView*/
        productSubTotalTextView=findViewById(R.id.tvProductSubTotal);

        /*confirmOrderLayout*/
        confirmOrderLayout=findViewById(R.id.llConfirmOrder);

        /*emptyCartLayout*/
        emptyCartLayout=findViewById(R.id.llEmptyCart);

        /*No Internet Connection Layout*/
        noInternetLayout=findViewById(R.id.llNoInternetConnection);
        retryButton=findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        /*Message TextView*/
        messageTextView=findViewById(R.id.tvMessage);

        getIntent();


        /*shopMoreButton*/
        shopMoreButton=findViewById(R.id.btnShopMore);
        // shopMoreButton sits inside the empty-cart layout shown when the cart reply carries a
        // flag other than 1.
        shopMoreButton.setOnClickListener(this);

        /*confirmOrderLayout*/
        confirmOrderLayout=findViewById(R.id.llConfirmOrder);

        /*emptyCartLayout*/
        emptyCartLayout=findViewById(R.id.llEmptyCart);

        /*Proceed To Pay Not Selected*/
        proceedToPayNotSelectedButton=findViewById(R.id.btnProceedToPayNotSelected);
        proceedToPaySelectedButton=findViewById(R.id.btnProceedToPaySelected);
        // Both proceed buttons are registered, but only btnProceedToPaySelected has a case in
        // onClick.
        proceedToPayNotSelectedButton.setOnClickListener(this);
        proceedToPaySelectedButton.setOnClickListener(this);

        /*Back Press*/
        backImageView=findViewById(R.id.ivBack);

        /*addAddressButton*/
        addAddressButton=findViewById(R.id.btnAddAddress);
        noAddressAddButton=findViewById(R.id.btnNoAddressAddAddress);
        selectAddressButton=findViewById(R.id.btnSelectAddress);
        addAddressButton.setOnClickListener(this);
        selectAddressButton.setOnClickListener(this);
        noAddressAddButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);

        /*Cart RecyclerView*/
        cartRecyclerView=findViewById(R.id.rvConfirmOrder);
        // Nested scrolling is turned off on both lists so they scroll together with their
        // enclosing layout rather than on their own.
        cartRecyclerView.setNestedScrollingEnabled(false);
        cartRecyclerView.addItemDecoration(new DividerDecoration(this, "1"));

        RecyclerView.LayoutManager cartItemViewLayoutManager = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        cartRecyclerView.setLayoutManager(cartItemViewLayoutManager);
        // The adapter was built with cartItems at field initialisation, so later refills of that
        // list show up here once notifyDataSetChanged is called.
        cartRecyclerView.setAdapter(cartItemAdapter);

        /*cartBillDetailsRecyclerView*/
        billDetailsRecyclerView=findViewById(R.id.rvCartBillDetails);
        billDetailsRecyclerView.setNestedScrollingEnabled(false);
        billDetailsRecyclerView.addItemDecoration(new DividerDecoration(this, "2"));

        RecyclerView.LayoutManager cartBillViewLayoutManager = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        billDetailsRecyclerView.setLayoutManager(cartBillViewLayoutManager);
        // Same arrangement for the bill lines: cartBillAdapter wraps cartAmountItems, which
        // onCartListResponse refills.
        billDetailsRecyclerView.setAdapter(cartBillAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadCart();
     }




    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Fetches the whole cart. The reply goes to onCartListResponse, which fills the fields and
     * lists and picks the page state. On a Volley error the no-internet page is shown whatever the
     * error type. Called from onResume and from the Ok Got It buttons of both coupon result
     * dialogs.
     */
    public void loadCart(){
        // Hidden again on flag 1, on any other flag, on a reply that is not JSON, and in the error
        // handler below.
        cartLoader.show();
        String url="https://store.example/admin/api/order/api-list-cart.php";

        StringRequest request = new StringRequest(Request.Method.POST,url,new Response.Listener(){
            @Override
            public void onResponse(Object o) {
                // Volley delivers StringRequest replies on the main thread, so the static parser
                // can touch views directly; the cast holds because StringRequest always yields a
                // String.
                onCartListResponse(MyCartActivity.this,(String)o);
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path hides the overlay before changing pages so the spinner never
                // stays over the no-internet screen.
                cartLoader.hide();

                /*Every error type ends in the No Internet Connection Layout*/
                if (error instanceof NetworkError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof TimeoutError) {
                }

                /*Show No Internet Connection Layout*/
                confirmOrderLayout.setVisibility(View.GONE);
                emptyCartLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }){

            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> map=new HashMap<>();
                map.put("cust_id",sessionManager.getCustomerId());
                map.put("device_id",atClassUtil.getDeviceId(MyCartActivity.this));
                map.put("device_type","Android");
                map.put("device_token",atClassUtil.getDeviceToken());
                map.put("device_os_details",atClassUtil.getDeviceOsDetails());
                map.put("ip_address",atClassUtil.getIpAddress(MyCartActivity.this));
                map.put("device_modal_details",atClassUtil.getDeviceModelDetails());
                map.put("app_version_details",atClassUtil.getAppVersionDetails());
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Every request in this class takes its headers from HeaderUtils.defaultHeaders(),
                // so header changes belong there.
                return HeaderUtils.defaultHeaders();
            }
        };
        // Volley.newRequestQueue creates and starts a fresh queue on each call; every request in
        // this class does the same.
        Volley.newRequestQueue(this).add(request);

    }

    /**
     * Static with the activity passed in, so any holder of an activity reference can route a cart
     * reply here. It logs the raw body, parses it, and branches on flag: 1 fills state and shows
     * the cart, anything else shows the empty-cart page with the server message, and a body that
     * is not JSON gives a "Server Error!" toast.
     */
    public static void onCartListResponse(MyCartActivity activity,String responseString){
        Log.d("RESPONSE",responseString.toString());
        try {
            JSONObject jsonObject=new JSONObject(responseString);

            // optInt yields 0 when "flag" is missing or not numeric, so such a reply takes the
            // else branch and shows the empty-cart page.
            int flag=jsonObject.optInt("flag");
            activity.responseMessage=jsonObject.optString("message");

            // The overlay is hidden first in this branch, so it is gone even when the cart array
            // turns out empty and no page state is changed below.
            if(flag==1){
                activity.cartLoader.hide();

                jsonObject.optString("sub_total");
                jsonObject.optString("total_saving");
                jsonObject.optString("delivery_charge");
                jsonObject.optString("grand_total");
                // These assignments happen before the cart array is checked, so the fields reflect
                // this reply even if the cart is empty and updateCartViews is not reached.
                activity.totalQuantity=jsonObject.optString("total_qty");
                activity.canProceed=jsonObject.optString("can_proceed");
                activity.hasAddress=jsonObject.optString("has_address");
                activity.timeSlotId=jsonObject.optString("has_timeslot");
                activity.totalItemQtyText=jsonObject.optString("total_item_qty_text");

                activity.isCouponApplied=jsonObject.optString("is_coupon_applied");
                activity.couponString = jsonObject.optString("coupon_string");
                activity.couponCode = jsonObject.optString("coupon_code");

                // Only when has_address is "1" is the address array read. The loop assigns the
                // same four fields for each entry, so with two entries the second one's id, name,
                // text and number remain.
                if(activity.hasAddress.equals("1")){
                    JSONArray addressJsonArray=jsonObject.optJSONArray("address");
                    for(int i=0;i<addressJsonArray.length();i++){
                        JSONObject addressJsonObject=addressJsonArray.optJSONObject(i);
                        activity.addressId=addressJsonObject.optString("address_id");
                        activity.addressName=addressJsonObject.optString("name");
                        activity.addressText=addressJsonObject.optString("address");
                        activity.addressMobileNumber=addressJsonObject.optString("mobile_number");
                    }
                }

                // has_timeslot is stored as timeSlotId and acts as the "a slot is set" flag; the
                // slot's own id goes to selectedTimeSlotId. As with addresses, the last array
                // entry wins.
                if(activity.timeSlotId.equals("1")){
                    JSONArray timeSlotJsonArray=jsonObject.optJSONArray("timeslot");
                    for(int j=0;j<timeSlotJsonArray.length();j++){
                        JSONObject timeSlotJsonObject=timeSlotJsonArray.optJSONObject(j);
                        activity.selectedTimeSlotId=timeSlotJsonObject.optString("timeslot_id");
                        activity.timeSlotTitle=timeSlotJsonObject.optString("timeslot_title");
                        activity.timeSlotMessage=timeSlotJsonObject.optString("timeslot_message");
                    }
                }

                /*---------- Adding Data to cartItems ----------*/
                activity.cartItems.clear();
                // cartItems is cleared above before the length test, so a reload never appends to
                // stale items. Everything after this test, including the bill lines and the page
                // switch, runs only when the cart has at least one entry.
                JSONArray cartJsonArray = jsonObject.optJSONArray("cart");
                if (cartJsonArray.length() > 0) {

                    for (int i = 0; i < cartJsonArray.length(); i++) {

                        JSONObject cartObject = cartJsonArray.optJSONObject(i);
                        String cartId = cartObject.optString("cart_id");
                        String proTitle = cartObject.optString("pro_title");
                        String proName = cartObject.optString("pro_name");
                        String proAtr = cartObject.optString("atr_name");
                        String marketPrice = cartObject.optString("market_price");
                        String sellingPrice = cartObject.optString("selling_price");
                        String savingPrice = cartObject.optString("saving_price");
                        String savingPer = cartObject.optString("saving_per");
                        String qty = cartObject.optString("pro_qty");
                        String hasOffer = cartObject.optString("has_offer");
                        String total = cartObject.optString("total");
                        String imgPath = cartObject.optString("img_path");
                        String thumbPath = cartObject.optString("thumb_path");
                        String totalMarketPrice = cartObject.optString("total_market_price");
                        String totalSellingPrice = cartObject.optString("total_selling_price");
                        String totalSavingPercentage = cartObject.optString("total_saving_percentage");


                        // OrderRecord takes its sixteen strings by position, so this order must
                        // stay in step with its constructor; note the total prices go in fifth and
                        // sixth place and the unit selling price twelfth.
                        activity.cartItems.add(new OrderRecord(cartId, proTitle, proName, proAtr, totalMarketPrice, totalSellingPrice, savingPrice, totalSavingPercentage, savingPer,
                                hasOffer, total, sellingPrice, thumbPath, marketPrice, qty, imgPath));
                    }

                    /*---------- Adding Data to cartAmountItems ----------*/
                    JSONArray cartBillJsonArray = jsonObject.optJSONArray("cart_amount_details");

                    // Cleared before refilling for the same reason as cartItems: the adapter keeps
                    // the same list across reloads.
                    activity.cartAmountItems.clear();

                    for (int k = 0; k < cartBillJsonArray.length(); k++) {

                        JSONObject cartBillObject = cartBillJsonArray.optJSONObject(k);
                        String title = cartBillObject.optString("title");
                        String value = cartBillObject.optString("value");

                        // Lines with an empty value are dropped, so
                        // {"title":"Delivery","value":""} never reaches the bill. If every line is
                        // dropped the list ends up empty and updateCartViews hides the bill
                        // section.
                        if (value != null && !value.isEmpty() && !value.equals("")) {
                            activity.cartAmountItems.add(new KeyValueItem(title, value));
                        }
                    }
                    // updateCartViews reads the fields set above, so it has to run after all
                    // parsing; the adapters are notified afterwards so both lists redraw from the
                    // refilled data.
                    activity.updateCartViews();
                    activity.cartItemAdapter.notifyDataSetChanged();
                    activity.cartBillAdapter.notifyDataSetChanged();

                    /*-------------- Show Confirm Order Layout --------------*/
                    activity.confirmOrderLayout.setVisibility(View.VISIBLE);
                    // The three page layouts are set together so that a reload after an error or
                    // empty state swaps the page back to the cart.
                    activity.emptyCartLayout.setVisibility(View.GONE);
                    activity.noInternetLayout.setVisibility(View.GONE);
                }


            }else{
                // Covers every flag other than 1, including the 0 that a missing flag gives; the
                // server message is shown as the empty-cart text.
                activity.cartLoader.hide();

                /*Show Empty Cart Layout*/
                activity.confirmOrderLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.emptyCartLayout.setVisibility(View.VISIBLE);
                activity.messageTextView.setText(activity.responseMessage);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The overlay must be hidden here as well, since neither branch above ran when the
            // body failed to parse.
            activity.cartLoader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Pushes the fields parsed by onCartListResponse into the views. Each block treats null and ""
     * alike and hides the matching view, so one missing key only hides its own part. The coupon,
     * time slot and address containers are always made visible first, and the choice inside each
     * is made by the flags.
     */
    public final void updateCartViews(){

        /*---------------------- Update Offer TextView ----------------------*/
        if (couponString != null && !couponString.isEmpty() && !couponString.equals("")) {
            // The coupon string is rendered as HTML. On Android N and later the flagged fromHtml
            // overload is used; on older versions the single-argument form.
            offerTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponString,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponString));
            offerTextView.setVisibility(View.VISIBLE);

        } else {
            offerTextView.setVisibility(View.GONE);
        }
        /*---------------------------------------------------------------------*/
        /*------------------- Update Total Item Qty text TextView --------------------*/
        if (totalItemQtyText != null && !totalItemQtyText.isEmpty() && !totalItemQtyText.equals("")) {
            totalItemQtyTextView.setVisibility(View.VISIBLE);
            totalItemQtyTextView.setText(totalItemQtyText);

        } else {
            totalItemQtyTextView.setVisibility(View.GONE);
        }
        /*----------------------------------------------------------------------------*/

        /*--------------------------- Update Total Quantity TextView --------------------------*/
        if(totalQuantity!=null && !totalQuantity.isEmpty() && !totalQuantity.equals("")){
            productTotalQuantityTextView.setVisibility(View.VISIBLE);
            productTotalQuantityTextView.setText(totalQuantity);

        }else {
            productTotalQuantityTextView.setVisibility(View.GONE);
        }
        /*------------------------------------------------------------------------------------*/

        /*---------------------- Update Coupon Layouts ----------------------*/
        couponsLayout.setVisibility(View.VISIBLE);

        // Applied layout appears only when isCouponApplied is "1" and couponCode is non-empty.
        // Example: "1" with "SAVE10" shows SAVE10 on the applied row; "1" with "" or "0" with any
        // code shows the not-applied row that opens coupon selection.
        if(isCouponApplied != null && !isCouponApplied.isEmpty() && !isCouponApplied.equals("")) {

            if(isCouponApplied.equals("1")){

                if(couponCode != null && !couponCode.isEmpty() && !couponCode.equals("")){
                    couponCodeNotAppliedLayout.setVisibility(View.GONE);
                    appliedCouponCodeLayout.setVisibility(View.VISIBLE);
                    couponCodeTextView.setText(couponCode);
                }else{
                    couponCodeNotAppliedLayout.setVisibility(View.VISIBLE);
                    appliedCouponCodeLayout.setVisibility(View.GONE);
                }

            }else{
                couponCodeNotAppliedLayout.setVisibility(View.VISIBLE);
                appliedCouponCodeLayout.setVisibility(View.GONE);
            }

        }else {
            couponCodeNotAppliedLayout.setVisibility(View.VISIBLE);
            appliedCouponCodeLayout.setVisibility(View.GONE);
        }
        /*--------------------------------------------------------------------------------*/

        /*----------------- Update Cart Bill Details -------------------*/
        if(cartAmountItems != null && !cartAmountItems.isEmpty() && cartAmountItems.size() > 0){
            // The bill section depends only on whether any bill line survived the empty-value
            // filter in onCartListResponse.
            cartBillDetailsLayout.setVisibility(View.VISIBLE);
        }else{
            cartBillDetailsLayout.setVisibility(View.GONE);
        }
        /*--------------------------------------------------------------*/

        /*-------------- Update Proceed To Pay Buttons ---------------*/
        if(canProceed != null && !canProceed.isEmpty() && !canProceed.equals("") && canProceed.equals("1")){
            // canProceed "1" shows the active proceed button, whose click starts the cart check;
            // any other value, including "", shows the alternative button instead.
            proceedToPayNotSelectedButton.setVisibility(View.GONE);
            proceedToPaySelectedButton.setVisibility(View.VISIBLE);
        }else{
            proceedToPayNotSelectedButton.setVisibility(View.VISIBLE);
            proceedToPaySelectedButton.setVisibility(View.GONE);
        }
        /*-------------------------------------------------------------*/

        /*---------------------- Update Time Slot Layout ----------------------*/
        deliveryAddressContainer.setVisibility(View.VISIBLE);

        // "1" shows the selected slot with its title and message rendered as HTML, each hidden
        // when empty; any other value, empty or null shows the not-selected row, whose click opens
        // slot selection.
        if(timeSlotId != null && !timeSlotId.isEmpty() && !timeSlotId.equals("")) {

            if(timeSlotId.equals("1")){
                timeSlotSelectedLayout.setVisibility(View.VISIBLE);
                timeSlotNotSelectedLayout.setVisibility(View.GONE);

                if(timeSlotTitle != null && !timeSlotTitle.isEmpty() && !timeSlotTitle.equals("")) {
                    timeSlotTitleTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(timeSlotTitle,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(timeSlotTitle));
                    timeSlotTitleTextView.setVisibility(View.VISIBLE);
                }else{
                    timeSlotTitleTextView.setVisibility(View.GONE);
                }

                if(timeSlotMessage != null && !timeSlotMessage.isEmpty() && !timeSlotMessage.equals("")) {
                    timeSlotMessageTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(timeSlotMessage,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(timeSlotMessage));
                    timeSlotMessageTextView.setVisibility(View.VISIBLE);
                }else{
                    timeSlotMessageTextView.setVisibility(View.GONE);
                }


            }else{
                timeSlotSelectedLayout.setVisibility(View.GONE);
                timeSlotNotSelectedLayout.setVisibility(View.VISIBLE);
            }

        }else{
            timeSlotNotSelectedLayout.setVisibility(View.VISIBLE);
            timeSlotSelectedLayout.setVisibility(View.GONE);
        }
        /*-------------------------------------------------------------------*/

        /*--------------------------- Update Address Layout -------------------------------*/
        deliveryAddressDetailsLayout.setVisibility(View.VISIBLE);

        // hasAddress "1" shows the address block with name, HTML address and number, each hidden
        // on its own when empty; otherwise the no-address block with its add-address button is
        // shown.
        if(hasAddress!=null && !hasAddress.isEmpty() && !hasAddress.equals("") && hasAddress.equals("1")){
            noAddressLayout.setVisibility(View.GONE);
            deliveryAddressLayout.setVisibility(View.VISIBLE);

            if(addressName!=null && !addressName.isEmpty() && !addressName.equals("")){
                addressNameTextView.setVisibility(View.VISIBLE);
                addressNameTextView.setText(addressName);
            }else{
                addressNameTextView.setVisibility(View.GONE);
            }

            if(addressText!=null && !addressText.isEmpty() && !addressText.equals("")){
                addressTextView.setVisibility(View.VISIBLE);
                addressTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(addressText,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(addressText));
            }else{
                addressTextView.setVisibility(View.GONE);
            }

            if(addressMobileNumber!=null && !addressMobileNumber.isEmpty() && !addressMobileNumber.equals("")){
                mobileNumberTextView.setVisibility(View.VISIBLE);
                mobileNumberTextView.setText(addressMobileNumber);
            }else{
                mobileNumberTextView.setVisibility(View.GONE);
            }

        }else{
            noAddressLayout.setVisibility(View.VISIBLE);
            deliveryAddressLayout.setVisibility(View.GONE);
        }
        /*------------------------------------------------------------------------------*/

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llCouponCodeNotApplied:

                /*Click to Coupon Not Applied Layout*/
                if(atClassUtil.isNetworkAvailable(this)){
                    Intent selectCouponIntent=new Intent(this,SelectOfferCouponApplyPromoCodeActivity.class);
                    // Request code 2 marks the coupon picker; onActivityResult reads its
                    // CouponStatus, CouponCode and CouponID extras.
                    startActivityForResult(selectCouponIntent,2);

                }else{
                    Toast.makeText(this,"Please Check Your Internet Connection & Try Again Later!",Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iVRemoveCouponCode:

                /*Click to Remove Coupon Code*/
                if(atClassUtil.isNetworkAvailable(this)){
                    removeCoupon();

                }else{
                    Toast.makeText(this,"Please Check Your Internet Connection & Try Again Later!",Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.llTimeSlotNotSelected:

                /*Click to Time Slot Not Selected Layout*/
                if(atClassUtil.isNetworkAvailable(this)){
                    Intent selectTimeSlotIntent=new Intent(this,SelectTimeSlotActivity.class);
                    selectTimeSlotIntent.putExtra("TimeSlotID",selectedTimeSlotId);
                    // Started without a result; the slot chosen there is picked up when onResume
                    // reloads the cart. The current slot id is passed so that screen knows the
                    // existing choice.
                    startActivity(selectTimeSlotIntent);

                }else{
                    Toast.makeText(this,"Please Check Your Internet Connection & Try Again Later!",Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iVRemoveTimeSlot:

                 /*Click to Remove Time Slot ImageView*/
                boolean isNotNull = false;
                // removeTimeSlot is called only when online and selectedTimeSlotId is neither null
                // nor empty; otherwise a toast is shown and no request is sent.
                if(atClassUtil.isNetworkAvailable(this)){

                    /*Check Not Null*/
                    if(selectedTimeSlotId==null || selectedTimeSlotId.equals("") || selectedTimeSlotId.isEmpty()){
                        isNotNull = false;
                        Toast.makeText(this,"Oops! Something Went Wrong",Toast.LENGTH_SHORT).show();

                    }else{
                        isNotNull = true;
                    }

                    /*Remove Time Slot*/
                    if (isNotNull!=false){
                        removeTimeSlot();
                    }

                }else{
                    Toast.makeText(this,"Please Check Your Internet Connection & Try Again Later!",Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btnShopMore:

                /*Click a shopMoreButton*/
                Intent shopMoreIntent=new Intent(this,HomeActivity.class);
                // CLEAR_TASK with NEW_TASK clears the whole back stack, so the home screen becomes
                // the only activity and back does not return to this cart.
                shopMoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(shopMoreIntent);
                break;

            case R.id.btnProceedToPaySelected:

                if(atClassUtil.isNetworkAvailable(this)){
                    /*Click a To Proceed Selected*/
                    checkCartLoader.show();

                    String url="https://store.example/admin/api/order/api-check-cart.php";

                    // The cart check goes through MyCartRequest with dedicated success and error
                    // listener objects, each given this activity; checkCartLoader is shown just
                    // above and hidden in onCheckCartResponse.
                    MyCartRequest request = new MyCartRequest(this,Request.Method.POST,url,new CartLoadSuccessListener(this),new CartLoadErrorListener(this));
                    Volley.newRequestQueue(this).add(request);

                }else{
                    // Offline at this point switches the whole page to the no-internet state,
                    // whose retry button restarts this activity.
                    confirmOrderLayout.setVisibility(View.GONE);
                    emptyCartLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.btnRetry:

                /*Click a Retry Button*/
                if(atClassUtil.isNetworkAvailable(this)){
                    // Retry starts a fresh instance of this activity and finishes the current one,
                    // so the new instance runs onCreate and onResume and reloads the cart from
                    // scratch.
                    Intent reloadCartIntent=new Intent(this, MyCartActivity.class);
                    startActivity(reloadCartIntent);
                    finish();

                }else{
                    noInternetLayout.setVisibility(View.VISIBLE);
                    emptyCartLayout.setVisibility(View.GONE);
                    confirmOrderLayout.setVisibility(View.GONE);
                }

                break;

            case R.id.btnAddAddress:

                /*Click a Add Address*/
                if(atClassUtil.isNetworkAvailable(this)){
                    Intent addAddressIntent=new Intent(this, AddAddressActivity.class);
                    // Both add-address buttons open the same screen and differ only in the isFrom
                    // extra: "2" here, "1" from the no-address block.
                    addAddressIntent.putExtra("isFrom","2");
                    startActivity(addAddressIntent);

                }else{
                    Toast.makeText(this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btnNoAddressAddAddress:

                /*Click a Add Address*/
                if(atClassUtil.isNetworkAvailable(this)){
                    Intent addAddressIntent=new Intent(this, AddAddressActivity.class);
                    addAddressIntent.putExtra("isFrom","1");
                    startActivity(addAddressIntent);

                }else{
                    Toast.makeText(this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btnSelectAddress:

                /*Click a Select Address*/
                if(atClassUtil.isNetworkAvailable(this)){
                    Intent selectAddressIntent=new Intent(this, SelectAddressActivity.class);
                    selectAddressIntent.putExtra("AddressID",addressId);
                    // Request code 1 marks address selection; the current address id is passed in
                    // and the chosen one comes back as the AddressID extra.
                    startActivityForResult(selectAddressIntent,1);

                }else{
                    Toast.makeText(this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ivBack:

                /*Click a backImageView*/
                onBackPressed();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==1 && resultCode==RESULT_OK) {

            // This local shadows the addressId field, which is not updated here.
            String addressId = data.getStringExtra("AddressID");

            if (addressId == null || addressId.isEmpty() || addressId.equals("")) {
                Toast.makeText(this, "Oops,Something Went Wrong While Selecting Address!", Toast.LENGTH_SHORT).show();

            } else {

                Log.d("selected Address id",addressId);

                /*-----------Update Selected Address-----------*/
                if (atClassUtil.isNetworkAvailable(this)) {
                    // selectAddressLoader is shown here and hidden in onSelectAddressResponse, on
                    // both its flag branches and on a parse failure.
                    selectAddressLoader.show();

                    String url = "https://store.example/admin/api/address/api-select-address.php";

                    CartAddressRequest request = new CartAddressRequest(this, Request.Method.POST, url, new CartAddressSuccessListener(this), new CartAddressErrorListener(this),addressId);
                    Volley.newRequestQueue(this).add(request);

                } else {
                    /*-------------No Internet Connection----------*/
                    noInternetLayout.setVisibility(View.VISIBLE);
                    emptyCartLayout.setVisibility(View.GONE);
                    confirmOrderLayout.setVisibility(View.GONE);
                }

            }

        }else if(requestCode==2 && resultCode==RESULT_OK){

            String couponStatus = data.getStringExtra("CouponStatus");
            String couponCode = data.getStringExtra("CouponCode");
            String couponId = data.getStringExtra("CouponID");

            // Status "1" needs a non-empty coupon id and status "2" needs a non-empty code; either
            // way validateCoupon gets both values. Example: status "2", code "SAVE10", id "" still
            // validates, while status "1" with id "" returns silently. Any other status does
            // nothing.
            if (couponStatus.equals("1")) {
                if (couponId == null || couponId.isEmpty() || couponId.equals("")) {
                    return;
                }else {

                    if (atClassUtil.isNetworkAvailable(this)) {
                        validateCoupon(couponCode, couponId);

                    } else {
                        /*-------------No Internet Connection----------*/
                        noInternetLayout.setVisibility(View.VISIBLE);
                        emptyCartLayout.setVisibility(View.GONE);
                        confirmOrderLayout.setVisibility(View.GONE);
                    }
                }
            } else if (couponStatus.equals("2")) {
                if (couponCode == null || couponCode.isEmpty() || couponCode.equals("")) {
                    return;
                }else {
                    if (atClassUtil.isNetworkAvailable(this)) {
                        validateCoupon(couponCode, couponId);
                    } else {
                        /*-------------No Internet Connection----------*/
                        noInternetLayout.setVisibility(View.VISIBLE);
                        emptyCartLayout.setVisibility(View.GONE);
                        confirmOrderLayout.setVisibility(View.GONE);
                    }
                }
            }

        }


    }

    /**
     * Parses the reply to the address selection request. Flag 1 hides the overlay and posts
     * MyCartReloadRunnable to run 100 ms later on this thread's looper; any other flag shows the
     * server message.
     */
    public static void onSelectAddressResponse(MyCartActivity activity,String updateAddressResponseString) {
        Log.d("RESPONSE", updateAddressResponseString.toString());
        try {
            JSONObject updateAddressJSONObject = new JSONObject(updateAddressResponseString);
            int flag = updateAddressJSONObject.optInt("flag");
            String message = updateAddressJSONObject.optString("message");

            if (flag == 1) {
                activity.selectAddressLoader.hide();

                /*Delay*/
                new Handler().postDelayed(new MyCartReloadRunnable(activity), 100L);

            } else {
                activity.selectAddressLoader.hide();

                /*Response with Message*/
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.selectAddressLoader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the cart check that precedes checkout. The overlay is hidden once before branching,
     * so every flag, including 3 which does nothing, leaves no spinner. Flag 1 leads to the
     * confirmation dialog; flags 2 and 4 to 8 each open their own dialog or screen; any other
     * value toasts the message.
     */
    public static void onCheckCartResponse(MyCartActivity activity,String responseString) {
        Log.d("RESPONSE",responseString.toString());
        try {
            JSONObject jsonObject=new JSONObject(responseString);

            int flag=jsonObject.optInt("flag");
            String message=jsonObject.optString("message");

            activity.checkCartLoader.hide();

                // Flag 1 is the only path to placing an order: showConfirmOrderDialog's go-ahead
                // button sends the place-order request.
                if(flag == 1){
                    /*Confirm Order*/
                    activity.showConfirmOrderDialog();

                }else if(flag == 2){
                    /*Not Available for taking Order at this moment*/
                    String showDate=jsonObject.optString("date");
                    String showTime=jsonObject.optString("time");
                    jsonObject.optString("hr");
                    jsonObject.optString("am_pm");

                    // The date and time are shown as given; showNotAvailableDialog builds the
                    // "Open On ... At" line from the date.
                    activity.showNotAvailableDialog(message,showDate,showTime);

                }else if(flag == 3){
                    /*No action for this flag*/

                }else if(flag == 4){
                    /*Not available for taking orders at particular location*/
                    activity.showNotAvailableAtLocationDialog(message);

                }else if(flag == 5){
                    /*Some of products are not available to place order*/
                    ArrayList<CartSavingHolder> alProductNOAv = new ArrayList<>();
                    JSONArray productJSONArray = jsonObject.optJSONArray("product");
                    // With an empty product array nothing happens for this flag, since the overlay
                    // was already hidden above.
                    if(productJSONArray.length()>0){
                        for(int p=0;p<productJSONArray.length();p++){
                            JSONObject productJSONObject = productJSONArray.optJSONObject(p);
                            String cart_id = productJSONObject.optString("cart_id");
                            String pro_name = productJSONObject.optString("pro_name");
                            String pro_id = productJSONObject.optString("pro_id");
                            String pro_atr_id = productJSONObject.optString("pro_atr_id");
                            String image_path = productJSONObject.optString("img_path");

                            // CartSavingHolder's five strings go by position: cart id, product id,
                            // attribute id, name, image path.
                            alProductNOAv.add(new CartSavingHolder(cart_id,pro_id,pro_atr_id,pro_name,image_path));
                        }

                        /*Send to IntentActivity*/
                        Intent proceedIntent = new Intent(activity,ProductNotAvailableToPlaceOrderActivity.class);
                        Bundle proceedBundle = new Bundle();
                        // The list travels as a Serializable extra, so CartSavingHolder has to
                        // stay Serializable for the Bundle to be written.
                        proceedBundle.putSerializable("alProductNotAvailableToPlaceOrder",alProductNOAv);
                        proceedBundle.putString("Message",message);
                        proceedIntent.putExtras(proceedBundle);
                        activity.startActivity(proceedIntent);

                    }

                }else if(flag == 6){
                    /*Invalid coupon*/
                    String invalidCouponTitle = jsonObject.optString("title");

                    // The invalid-coupon dialog offers only a remove-coupon action, which calls
                    // removeCoupon when online.
                    activity.showInvalidCouponDialog(invalidCouponTitle,message);

                }else if(flag == 7){
                    /*Invalid time slot*/
                    String timeSlotTitle = jsonObject.optString("title");
                    String timeSlotDescription = jsonObject.optString("description");
                    jsonObject.optString("timeslot_id");

                    // Opens the invalid time slot dialog with the title and description from this
                    // reply.
                    activity.showInvalidTimeSlotDialog(timeSlotTitle,timeSlotDescription);

                }else if(flag == 8){
                    /*Not meet minimum order amount*/
                    String minOrderTitle = jsonObject.optString("title");
                    String minOrderDescription = jsonObject.optString("description");

                    // Opens the minimum order dialog, which only informs; both its buttons just
                    // dismiss.
                    activity.showMinimumOrderDialog(minOrderTitle,minOrderDescription);

                }else{
                    /*other conditions*/
                    Toast.makeText(activity,message, Toast.LENGTH_SHORT).show();
                }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.checkCartLoader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to clear the delivery time slot. The reply goes to onRemoveTimeSlotResponse;
     * a Volley error hides the overlay and toasts a message matched to the error type. Reached
     * from the remove icon when a slot id is known.
     */
    public final void removeTimeSlot() {
        removeTimeSlotLoader.show();

        String url = "https://store.example/admin/api/order/api-remove-timeslot.php";

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onRemoveTimeSlotResponse(MyCartActivity.this, (String) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike loadCart, errors here keep the current page and only toast, so the cart
                // stays visible.
                removeTimeSlotLoader.hide();

                if(error instanceof NetworkError){
                    Toast.makeText(MyCartActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();

                }else if(error instanceof NoConnectionError){
                    Toast.makeText(MyCartActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();

                }else if(error instanceof ServerError){
                    Toast.makeText(MyCartActivity.this, "Server Error!", Toast.LENGTH_SHORT).show();

                }else if(error instanceof TimeoutError){
                    Toast.makeText(MyCartActivity.this, "Timeout Error!", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(MyCartActivity.this, "Error!", Toast.LENGTH_SHORT).show();

                }
            }
        }){

          @Override
          public Map<String, String> getParams() {

           HashMap<String, String> map=new HashMap<>();
           map.put("cust_id",sessionManager.getCustomerId());
           map.put("device_id",atClassUtil.getDeviceId(MyCartActivity.this));
           map.put("device_type","Android");
           map.put("device_token",atClassUtil.getDeviceToken());
           map.put("device_os_details",atClassUtil.getDeviceOsDetails());
           map.put("ip_address",atClassUtil.getIpAddress(MyCartActivity.this));
           map.put("device_modal_details",atClassUtil.getDeviceModelDetails());
           map.put("app_version_details",atClassUtil.getAppVersionDetails());
           return map;
          }

          @Override
          public Map<String, String> getHeaders() {
             return HeaderUtils.defaultHeaders();
         }
        };

        // removeTimeSlotLoader shown at the top is hidden either in the error listener or in
        // onRemoveTimeSlotResponse.
        Volley.newRequestQueue(this).add(request);

    }

    /**
     * Asks the server to drop the applied coupon, with the same body, headers and error toasts as
     * removeTimeSlot. Called from the remove icon on the applied coupon row and from the
     * invalid-coupon dialog.
     */
    public final void removeCoupon() {
        removeCouponLoader.show();

        String url = "https://store.example/admin/api/order/api-remove-coupon.php";

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onRemoveCouponResponse(MyCartActivity.this, (String) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each error type gets its own toast; an error of none of the four listed types
                // falls to the generic "Error!".
                removeCouponLoader.hide();

                if(error instanceof NetworkError){
                    Toast.makeText(MyCartActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();

                }else if(error instanceof NoConnectionError){
                    Toast.makeText(MyCartActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();

                }else if(error instanceof ServerError){
                    Toast.makeText(MyCartActivity.this, "Server Error!", Toast.LENGTH_SHORT).show();

                }else if(error instanceof TimeoutError){
                    Toast.makeText(MyCartActivity.this, "Timeout Error!", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(MyCartActivity.this, "Error!", Toast.LENGTH_SHORT).show();

                }
            }
        }){

            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> map=new HashMap<>();
                map.put("cust_id",sessionManager.getCustomerId());
                map.put("device_id",atClassUtil.getDeviceId(MyCartActivity.this));
                map.put("device_type","Android");
                map.put("device_token",atClassUtil.getDeviceToken());
                map.put("device_os_details",atClassUtil.getDeviceOsDetails());
                map.put("ip_address",atClassUtil.getIpAddress(MyCartActivity.this));
                map.put("device_modal_details",atClassUtil.getDeviceModelDetails());
                map.put("app_version_details",atClassUtil.getAppVersionDetails());
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        Volley.newRequestQueue(this).add(request);

    }

  /**
   * Does no network check itself. Every caller tests isNetworkAvailable before calling it.
   */
  public final void validateCoupon(String code,String id){
        // validateCouponLoader is hidden in onValidateCouponResponse on both flag branches and on
        // a parse failure.
        validateCouponLoader.show();

        String url="https://store.example/admin/api/order/api-validate-coupon.php";

       // CouponApplyRequest takes the id before the code, the reverse of this method's parameter
       // order.
       CouponApplyRequest request = new CouponApplyRequest(MyCartActivity.this,Request.Method.POST,url,new CouponApplySuccessListener(this),new CouponApplyErrorListener(this),id,code);
       Volley.newRequestQueue(this).add(request);

  }

    /**
     * Parses the coupon validation reply. Flag 1 opens the success dialog with title, message,
     * coupon_amount and sub_title; every other flag, including a missing one read as 0, opens the
     * fail dialog with title and message.
     */
    public static void onValidateCouponResponse(MyCartActivity activity,String responseString) {
        Log.d("RESPONSE",responseString.toString());
        try {
            JSONObject jsonObject=new JSONObject(responseString);

            int flag = jsonObject.optInt("flag");
            String title = jsonObject.optString("title");
            String message = jsonObject.optString("message");

                // Both dialogs reload the cart when dismissed, so the coupon row and totals are
                // refreshed from the server rather than from this reply.
                if(flag == 1) {
                    activity.validateCouponLoader.hide();

                    String couponAmount = jsonObject.optString("coupon_amount");
                    String couponAmountOffText = jsonObject.optString("sub_title");

                    /*Dialog Success Coupon*/
                    activity.showCouponSuccessDialog(title,message,couponAmount,couponAmountOffText);

                }else{
                    activity.validateCouponLoader.hide();

                    /*Dialog Invalid Coupon*/
                    activity.showCouponFailDialog(title,message);

                }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.validateCouponLoader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the coupon success dialog with four HTML-rendered texts. It cannot be
     * cancelled by back or by tapping outside; its Ok Got It button is the only way out.
     */
    public final void showCouponSuccessDialog(String couponTitle,String couponMessage,String couponAmount,String couponAmountOffText){

        couponSuccessDialog = new Dialog(MyCartActivity.this);
        couponSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        couponSuccessDialog.setContentView(R.layout.offer_coupon_success_dialog_layout);

        /*Find IDs*/
        TextView couponTitleTextView = couponSuccessDialog.findViewById(R.id.tvCouponAppliedSuccessTitle);
        TextView couponAmountTextView = couponSuccessDialog.findViewById(R.id.tvCouponAppliedSuccessAmount);
        TextView couponAmountOffTextView = couponSuccessDialog.findViewById(R.id.tvDiscountWithThisCouponMessage);
        TextView couponMessageTextView = couponSuccessDialog.findViewById(R.id.tvCouponAppliedSuccessMessage);
        TextView couponSuccessOkGotIt = couponSuccessDialog.findViewById(R.id.tvCouponAppliedSuccessOkGotIt);

        /*Title,Amount & Amount Message Text View*/
        //fromHtml is a format compatibility
        couponTitleTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponTitle,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponTitle));
        couponAmountTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponAmount,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponAmount));
        couponAmountOffTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponAmountOffText,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponAmountOffText));
        couponMessageTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponMessage,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponMessage));

        //Ok got it button click
        couponSuccessOkGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss and reload happen only while online; offline the tap shows a toast and
                // the dialog stays open, since there is no other way to close it.
                if(atClassUtil.isNetworkAvailable(MyCartActivity.this)){
                    couponSuccessDialog.dismiss();
                    loadCart();

                }else{
                    Toast.makeText(MyCartActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Both flags are needed: setCancelable(false) blocks the back key and
        // setCanceledOnTouchOutside(false) blocks taps outside the window.
        couponSuccessDialog.setCancelable(false);
        couponSuccessDialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame; every dialog in this class does the same.
        couponSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        couponSuccessDialog.show();
        Window couponSuccessDialogWindow = couponSuccessDialog.getWindow();
        // Set after show() to widen the dialog to full screen width with height wrapping its
        // content; each dialog here follows this order.
        couponSuccessDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Same structure as the success dialog but with only a title and message; Ok Got It reloads
     * the cart when online.
     */
    public final void showCouponFailDialog(String couponTitle,String couponMessage){

        couponFailDialog = new Dialog(MyCartActivity.this);
        couponFailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        couponFailDialog.setContentView(R.layout.offer_coupon_fail_dialog_layout);

        /*Find IDs*/
        TextView couponFailTitleTextView = couponFailDialog.findViewById(R.id.tvCouponAppliedFailTitle);
        TextView couponFailMessageTextView = couponFailDialog.findViewById(R.id.tvCouponAppliedFailMessage);
        TextView couponFailOkGotIt = couponFailDialog.findViewById(R.id.tvCouponAppliedFailOkGotIt);

        /*Title,Message Text View*/
        //fromHtml is a format compatibility
        couponFailTitleTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponTitle,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponTitle));
        couponFailMessageTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponMessage,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponMessage));

        //Ok got it Click
        couponFailOkGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline, the dialog stays open with a toast, as in the success dialog.
                if(atClassUtil.isNetworkAvailable(MyCartActivity.this)){
                    couponFailDialog.dismiss();
                    loadCart();

                }else{
                    Toast.makeText(MyCartActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        couponFailDialog.setCancelable(false);
        couponFailDialog.setCanceledOnTouchOutside(false);
        couponFailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        couponFailDialog.show();
        Window couponSuccessDialogWindow = couponFailDialog.getWindow();
        couponSuccessDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shown for cart check flag 6. Not cancellable; its only control is remove coupon, which
     * dismisses and calls removeCoupon while online.
     */
    public final void showInvalidCouponDialog(String couponTitle,String couponMessage){
        invalidCouponDialog = new Dialog(MyCartActivity.this);
        invalidCouponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        invalidCouponDialog.setContentView(R.layout.offer_coupon_invalid_dialog_layout);

        TextView invalidCouponDialogTitle = invalidCouponDialog.findViewById(R.id.tvInvalidCouponTitle);
        TextView invalidCouponDialogMessage = invalidCouponDialog.findViewById(R.id.tvInvalidCouponMessage);
        TextView removeCoupon = invalidCouponDialog.findViewById(R.id.tvInvalidCouponRemoveCoupon);

        //set title & message
        //fromHtml is a format compatibility
        invalidCouponDialogTitle.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponTitle,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponTitle));
        invalidCouponDialogMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(couponMessage,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(couponMessage));

        //Remove Coupon Clicks
        removeCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before removeCoupon shows removeCouponLoader, so the
                // overlay is not hidden behind the dialog.
                if(atClassUtil.isNetworkAvailable(MyCartActivity.this)){
                    invalidCouponDialog.dismiss();
                    removeCoupon();

                }else{
                    Toast.makeText(MyCartActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        invalidCouponDialog.setCancelable(false);
        invalidCouponDialog.setCanceledOnTouchOutside(false);
        invalidCouponDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invalidCouponDialog.show();
        Window couponSuccessDialogWindow = invalidCouponDialog.getWindow();
        couponSuccessDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shown for cart check flag 7. Unlike the coupon dialogs it keeps the Dialog default of being
     * cancellable, so back also closes it.
     */
    public final void showInvalidTimeSlotDialog(String timeSlotTitle,String timeSlotMessage){
        timeSlotNotValidDialog = new Dialog(MyCartActivity.this);
        timeSlotNotValidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeSlotNotValidDialog.setContentView(R.layout.time_slot_not_valid_layout);

        TextView invalidTimeSlotDialogTitle = timeSlotNotValidDialog.findViewById(R.id.tvInvalidTimeSlotTitle);
        TextView invalidTimeSlotDialogMessage = timeSlotNotValidDialog.findViewById(R.id.tvInvalidTimeSlotMessage);
        TextView removeTimeSlot = timeSlotNotValidDialog.findViewById(R.id.tvRemoveTimeSlot);
        ImageView tslotDialogCloseImageView = timeSlotNotValidDialog.findViewById(R.id.iVClosePopUp);

        //set title & message
        //fromHtml is a format compatibility
        invalidTimeSlotDialogTitle.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(timeSlotTitle,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(timeSlotTitle));
        invalidTimeSlotDialogMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(timeSlotMessage,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(timeSlotMessage));

        //Remove Time Slot & Close Clicks
        removeTimeSlot.setOnClickListener(new MyCartCheckoutClickListener(this));
        tslotDialogCloseImageView.setEnabled(true);
        // The close icon and the remove-slot text are handled by listener objects given this
        // activity, rather than inline classes.
        tslotDialogCloseImageView.setOnClickListener(new MyCartDismissClickListener(this));

        timeSlotNotValidDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timeSlotNotValidDialog.show();
        Window timeSlotNotValidDialogWindow = timeSlotNotValidDialog.getWindow();
        timeSlotNotValidDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shown for cart check flag 2. Forces the date and time row visible and fills it. The dialog
     * is stored in couponSuccessDialogUnused, a field only this method uses.
     */
    public final void showNotAvailableDialog(String msg,String showDate,String showTime){
        couponSuccessDialogUnused = new Dialog(MyCartActivity.this);
        couponSuccessDialogUnused.requestWindowFeature(Window.FEATURE_NO_TITLE);
        couponSuccessDialogUnused.setContentView(R.layout.not_available_for_taking_orders_layout);

        ImageView notAvailDialogCloseImageView = couponSuccessDialogUnused.findViewById(R.id.iVClose);
        TextView showDateTextView = couponSuccessDialogUnused.findViewById(R.id.tvDate);
        TextView showTimeTextView = couponSuccessDialogUnused.findViewById(R.id.tvTime);
        TextView runTimeMessageTextView = couponSuccessDialogUnused.findViewById(R.id.tvCurrentlyClosedMessage);
        LinearLayout dateTimeLayout = couponSuccessDialogUnused.findViewById(R.id.llDateTime);
        dateTimeLayout.setVisibility(View.VISIBLE);

        // Example: showDate "Monday" gives "Open On Monday At", with the time shown in its own
        // view beside it.
        String openDate = "Open On "+showDate+" At";
        showDateTextView.setText(openDate);
        showTimeTextView.setText(showTime);
        runTimeMessageTextView.setText(msg);

        notAvailDialogCloseImageView.setEnabled(true);
        // Closing goes through DismissDialogClickListener built with this activity.
        notAvailDialogCloseImageView.setOnClickListener(new DismissDialogClickListener(this));

        couponSuccessDialogUnused.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        couponSuccessDialogUnused.show();
        Window couponSuccessDialogUnusedWindow = couponSuccessDialogUnused.getWindow();
        couponSuccessDialogUnusedWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Shown for cart check flag 4 with an HTML message and a close icon. It is stored in
     * timeSlotInvalidDialog, which only this method uses, and stays cancellable by back.
     */
    public final void showNotAvailableAtLocationDialog(String msg){
        timeSlotInvalidDialog = new Dialog(MyCartActivity.this);
        timeSlotInvalidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeSlotInvalidDialog.setContentView(R.layout.no_available_for_taking_orders_at_location);

        TextView currentlyClosedAtLocationMessage = timeSlotInvalidDialog.findViewById(R.id.tvCurrentlyClosedAtLocationMessage);
        ImageView closePopUp = timeSlotInvalidDialog.findViewById(R.id.iVClosePopUp);

        //set message
        //fromHtml is a format compatibility
        currentlyClosedAtLocationMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(msg,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(msg));

        //Close Click
        closePopUp.setEnabled(true);
        // The inline listener dismisses through the field, which holds the dialog just created.
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSlotInvalidDialog.dismiss();
            }
        });

        timeSlotInvalidDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timeSlotInvalidDialog.show();
        Window timeSlotInvalidDialogWindow = timeSlotInvalidDialog.getWindow();
        timeSlotInvalidDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shown for cart check flag 8. Both the Ok Got It text and the close icon only dismiss; no
     * request is sent.
     */
    public final void showMinimumOrderDialog(String minOrderTitle,String minOrderMessage){
        minimumOrderDialog = new Dialog(MyCartActivity.this);
        minimumOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        minimumOrderDialog.setContentView(R.layout.minimum_order_amount_layout);

        TextView minOrderDialogTitle = minimumOrderDialog.findViewById(R.id.tvTitle);
        TextView minOrderDialogMessage = minimumOrderDialog.findViewById(R.id.tvDescription);
        TextView minOrderDialogOkGotIt = minimumOrderDialog.findViewById(R.id.tvOkGotIt);

        //set data
        //fromHtml is a format compatibility
        minOrderDialogTitle.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(minOrderTitle,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(minOrderTitle));
        minOrderDialogMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?android.text.Html.fromHtml(minOrderMessage,android.text.Html.FROM_HTML_MODE_COMPACT):android.text.Html.fromHtml(minOrderMessage));

        //Ok Got It & Close Clicks
        minOrderDialogOkGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimumOrderDialog.dismiss();
            }
        });

        // The close icon shares its id with the one in the invalid time slot layout but is looked
        // up in this dialog's own view tree.
        ImageView tslotDialogCloseImageView = minimumOrderDialog.findViewById(R.id.iVClosePopUp);
        tslotDialogCloseImageView.setEnabled(true);
        tslotDialogCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimumOrderDialog.dismiss();
            }
        });

        minimumOrderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        minimumOrderDialog.show();
        Window minimumOrderDialogWindow = minimumOrderDialog.getWindow();
        minimumOrderDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Last step before placing the order. The dialog lives in a final local so the inline
     * listeners can dismiss it; no field holds it.
     */
    public final void showConfirmOrderDialog(){
        final Dialog confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.user_confirmation_pop_up);

        TextView confirmTitle = confirmDialog.findViewById(R.id.tvConfirmationTitle);
        TextView confirmMessage = confirmDialog.findViewById(R.id.tvConfirmationMessage);
        TextView confirmCancel = confirmDialog.findViewById(R.id.tvConfirmationCancel);
        TextView confirmGoAhead = confirmDialog.findViewById(R.id.tvConfirmationGoAhead);

        //Set texts & enable buttons
        confirmTitle.setText("Please Confirm");
        // Fixed texts; unlike the other dialogs nothing here comes from the server.
        confirmMessage.setText("Are you sure want delivery on the selected address and on selected time slot?");
        confirmCancel.setEnabled(true);
        confirmGoAhead.setEnabled(true);

        //Button Listener
        confirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmDialog.dismiss();

            }
        });

        confirmGoAhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();

                // Dismissed before the network test, so offline the dialog closes and the page
                // turns to the no-internet state instead.
                if(atClassUtil.isNetworkAvailable(MyCartActivity.this)){
                    // placeOrderLoader is hidden in onPlaceOrderResponse on each branch and on a
                    // parse failure.
                    placeOrderLoader.show();
                    String url = "https://store.example/admin/api/order/api-place-order.php";

                    PlaceOrderRequest request = new PlaceOrderRequest(MyCartActivity.this,Request.Method.POST,url,new PlaceOrderSuccessListener(MyCartActivity.this),new PlaceOrderErrorListener(MyCartActivity.this));
                    Volley.newRequestQueue(MyCartActivity.this).add(request);

                }else{
                    confirmOrderLayout.setVisibility(View.GONE);
                    emptyCartLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);

                }

            }
        });

        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
        Window confirmDialogWindow = confirmDialog.getWindow();
        confirmDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Parses the remove-slot reply. Flag 1 hides the overlay and posts MyCartRefreshRunnable 100
     * ms later; any other flag toasts the server message.
     */
    public static void onRemoveTimeSlotResponse(MyCartActivity activity,String responseRemoveTimeSlotJSONString) {
        Log.d("RESPONSE",responseRemoveTimeSlotJSONString.toString());

        try {
            JSONObject jsonObject = new JSONObject(responseRemoveTimeSlotJSONString);
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // The overlay is hidden in each branch and in the catch, so it never outlives the
            // reply.
            if(flag == 1){
                activity.removeTimeSlotLoader.hide();

                /*Delay*/
                new Handler().postDelayed(new MyCartRefreshRunnable(activity), 100L);

            }else{
                activity.removeTimeSlotLoader.hide();

                /*Toast Response with Message*/
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.removeTimeSlotLoader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the remove-coupon reply with the same flag handling as onRemoveTimeSlotResponse, but
     * the delayed runnable is MyCartRefreshRetryRunnable.
     */
    public static void onRemoveCouponResponse(MyCartActivity activity,String responseRemoveCouponJSONString) {
        Log.d("RESPONSE",responseRemoveCouponJSONString.toString());

        try {
            JSONObject jsonObject = new JSONObject(responseRemoveCouponJSONString);
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // Only flag 1 schedules the follow-up; on failure the coupon row stays as it was and
            // the server message is shown.
            if(flag == 1){
                activity.removeCouponLoader.hide();

                /*Delay*/
                new Handler().postDelayed(new MyCartRefreshRetryRunnable(activity), 100L);

            }else{
                activity.removeCouponLoader.hide();

                /*Toast Response with Message*/
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.removeCouponLoader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the place-order reply. Flag 1 opens the success screen with the server message and
     * finishes this activity; any other flag toasts the message and leaves the cart open.
     */
    public static void onPlaceOrderResponse(MyCartActivity activity,String responseCartJSONString) {
        Log.d("RESPONSE",responseCartJSONString.toString());

        try {
            JSONObject jsonObject = new JSONObject(responseCartJSONString);
            int flag = jsonObject.optInt("flag");
            String responseMessage = jsonObject.optString("message");

            if(flag == 1){
                activity.placeOrderLoader.hide();

                Intent placedOrderIntent = new Intent(activity,OrderPlacedSuccessfullyActivity.class);
                placedOrderIntent.putExtra("Message",responseMessage);
                // Clearing the task makes the success screen the only activity, so back cannot
                // reopen this cart after ordering.
                placedOrderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(placedOrderIntent);
                // Finishing here ends this activity even though the task is already being cleared
                // by the intent flags above.
                activity.finish();

            }else{
                activity.placeOrderLoader.hide();

                Toast.makeText(activity,responseMessage, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.placeOrderLoader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
