/*
 * Shows one order's details: the order ID comes from the launching intent, is posted to the order
 * API through Volley, and the JSON reply fills this activity's public fields and its product list.
 * Three layouts (order details, no record, no internet) act as alternative screens, and each
 * parsed reply outcome makes one of them visible and hides the other two. handleOrderResponse is
 * static and receives the activity, so it writes straight into the fields that showOrderDetails
 * later reads; showOrderDetails must therefore run only after those fields are set. A progress
 * overlay is shown before the request and hidden on every reply branch, including a JSON parse
 * failure.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.activity.callbacks.OrderSummaryErrorListener;
import app.activity.callbacks.OrderSummaryRequest;
import app.activity.callbacks.OrderSummarySuccessListener;
import app.ui.ProductSummaryAdapter;
import app.core.CustomerSession;
import app.cart.model.CartProduct;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummaryActivity extends AppCompatActivity implements View.OnClickListener {

    public AtClass appUtils;
    public ProgressOverlay progressHelper;
    public CustomerSession dialogHelper;
    public LinearLayout orderDetailsLayout, noRecordLayout, noInternetLayout, totalSavingsLayout, subTotalLayout, deliveryChargesLayout, grandTotalLayout;
    public TextView messageView, orderIdView, paymentMethodView, orderDateView, orderTotalView, phoneNumberView, deliverToView, statusView, offerTextView, totalSavingsView, subTotalView, deliveryChargesView, grandTotalView;
    public TextView timeSlotView;
    public LinearLayout timeSlotLayout;
    public ImageView backButton;
    public Button retryButton;
    /**
     * Raw text values from the reply, shown without formatting; an empty value hides its row in
     * showOrderDetails rather than showing a blank amount.
     */
    public String orderId, orderDate, grandTotal, subTotal, totalSavings, deliveryCharge, couponString, timeSlotString;

    /**
     * Review state from the reply; feedbackRating is parsed as a float, so it must hold numeric
     * text whenever hasReviewed and it are both non-empty.
     */
    public String hasReviewed, feedbackRating, feedbackReview;
    public LinearLayout hasReviewedLayout, feedbackRatingsLayout, feedbackReviewLayout;
    public RatingBar ratingBar;
    public TextView feedbackRemarksView;

    // Order Item List
    public RecyclerView orderSummaryList;
    /**
     * Product rows for the order, cleared and refilled by handleOrderResponse; the same list
     * object is handed to the adapter when the activity is constructed.
     */
    public ArrayList<CartProduct> items = new ArrayList<>();
    public ProductSummaryAdapter adapter = new ProductSummaryAdapter(items);
    /**
     * Filled by handleOrderResponse; orderResponseMessage is the server's message, shown when the
     * reply carries no usable order.
     */
    public String orderStatus, orderResponseMessage, deliverTo, mobileNumber, paymentMethod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);

        hasReviewedLayout = findViewById(R.id.llHasReviewed);
        feedbackRatingsLayout = findViewById(R.id.llOrderFeedbackRatings);
        feedbackReviewLayout = findViewById(R.id.llOrderFeedbackReview);
        ratingBar = findViewById(R.id.ratingBar);
        feedbackRemarksView = findViewById(R.id.tvFeedbackRemarks);

        // A missing OrderID extra becomes an empty string, which sends onCreate to the no-record
        // screen below instead of making a request.
        Intent i = getIntent();
        if (i.hasExtra("OrderID"))
            orderId = i.getStringExtra("OrderID");
        else
            orderId = "";

        timeSlotView = findViewById(R.id.tvDeliveryTimeSlot);
        timeSlotLayout = findViewById(R.id.llTimeSlot);

        appUtils = new AtClass();
        progressHelper = new ProgressOverlay(this);

        dialogHelper = new CustomerSession(this);

        orderDetailsLayout = findViewById(R.id.llOrderDetails);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);

        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        messageView = findViewById(R.id.tvMessage);

        orderIdView = findViewById(R.id.tvOrderID);
        paymentMethodView = findViewById(R.id.tvPaymentMethodStatus);
        orderDateView = findViewById(R.id.tvOrderDate);
        orderTotalView = findViewById(R.id.tvOrderTotal);

        phoneNumberView = findViewById(R.id.tvPhoneNumber);
        deliverToView = findViewById(R.id.tvDeliverToAddress);
        statusView = findViewById(R.id.tvStatus);

        offerTextView = findViewById(R.id.tvOfferText);

        totalSavingsView = findViewById(R.id.tvOrderTotalSavingsAmount);
        subTotalView = findViewById(R.id.tvOrderSubTotalAmount);
        deliveryChargesView = findViewById(R.id.tvOrderDeliveryCharges);
        grandTotalView = findViewById(R.id.tvOrderGrandTotalAmount);

        totalSavingsLayout = findViewById(R.id.llTotalSavings);
        subTotalLayout = findViewById(R.id.llSubTotal);
        deliveryChargesLayout = findViewById(R.id.llDeliveryCharges);
        grandTotalLayout = findViewById(R.id.llGrandTotal);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        // RecyclerView Order Items
        orderSummaryList = findViewById(R.id.rvOrderSummary);

        // Vertical and not reversed, so products appear top to bottom in the order the reply lists
        // them.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        orderSummaryList.setLayoutManager(mLayoutManager);
        orderSummaryList.setAdapter(adapter);

        // No order ID means there is nothing to ask for, so the error message is shown straight
        // away and no network call is made.
        if (orderId == null || orderId.isEmpty() || orderId.equals("")) {
            noInternetLayout.setVisibility(View.GONE);
            orderDetailsLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.VISIBLE);
            messageView.setText("Something went wrong while loading order summary. Please try again later!");
        } else {
            // The overlay is shown before the request is queued; every reply branch in
            // handleOrderResponse hides it again.
            if (appUtils.isNetworkAvailable(OrderSummaryActivity.this)) {
                progressHelper.show();

                // 1 = POST
                OrderSummaryRequest orderSummaryRequest = new OrderSummaryRequest(this, Request.Method.POST, "https://store.example/admin/api/order/api-list-order.php", new OrderSummarySuccessListener(this), new OrderSummaryErrorListener(this));

                // A new request queue is created on each load, and retrying also relaunches the
                // activity, so each attempt sends its own single request.
                Volley.newRequestQueue(this).add(orderSummaryRequest);
            } else {
                // Offline: only the no-internet screen is shown, and its retry button is the way
                // to try again.
                noInternetLayout.setVisibility(View.VISIBLE);
                orderDetailsLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; only the retry button and the back arrow are
        // registered with this listener.
        switch (v.getId()) {
            case R.id.btnRetry:
                // Retry starts a fresh copy of this activity with the same OrderID and finishes
                // the current one, so onCreate repeats the whole load with clean fields.
                if (appUtils.isNetworkAvailable(OrderSummaryActivity.this)) {
                    Intent reloadOrderSummery = new Intent(OrderSummaryActivity.this, OrderSummaryActivity.class);
                    reloadOrderSummery.putExtra("OrderID", orderId);
                    startActivity(reloadOrderSummery);
                    finish();
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    noRecordLayout.setVisibility(View.GONE);
                    orderDetailsLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Parses the order reply and decides which screen to show; the flag must be 1, the order array
     * non-empty and at least one product parsed before the details screen is displayed.
     */
    public static void handleOrderResponse(final OrderSummaryActivity orderSummary, String response) {
        // Logs the full reply body under the RESPONSE tag.
        Log.d("RESPONSE", response.toString());

        try {
            JSONObject jObject = new JSONObject(response);

            // Parsing the fetched Json object
            int flag = jObject.optInt("flag");
            orderSummary.orderResponseMessage = jObject.optString("message");

            if (flag == 1) {
                orderSummary.progressHelper.hide();

                JSONArray orderArray = jObject.optJSONArray("order");

                // An empty order array with flag 1 still ends on the no-record screen, showing the
                // server message.
                if (orderArray.length() > 0) {
                    // Each order overwrites the same fields, and items is cleared per order, so
                    // with several orders the last one's values and products are what get shown.
                    for (int j = 0; j < orderArray.length(); j++) {
                        JSONObject orderObject = orderArray.optJSONObject(j);

                        // optString returns an empty string for a missing key, so absent values
                        // reach showOrderDetails as "" and hide their rows.
                        orderSummary.orderId = orderObject.optString("order_id");
                        orderObject.optString("items");
                        orderSummary.orderStatus = orderObject.optString("status");
                        orderObject.optString("can_reorder");
                        orderSummary.orderDate = orderObject.optString("order_date");
                        orderSummary.grandTotal = orderObject.optString("grand_total");
                        orderSummary.subTotal = orderObject.optString("sub_total");
                        orderSummary.totalSavings = orderObject.optString("total_saving");
                        orderSummary.deliveryCharge = orderObject.optString("delivery_charge");
                        orderSummary.paymentMethod = orderObject.optString("payment_method");
                        orderObject.optString("name");
                        orderSummary.mobileNumber = orderObject.optString("mobile_number");
                        orderSummary.deliverTo = orderObject.optString("deliver_to");
                        orderSummary.couponString = orderObject.optString("coupon_string");
                        orderSummary.timeSlotString = orderObject.optString("timeslot_string");
                        orderSummary.hasReviewed = orderObject.optString("has_reviewed");
                        orderSummary.feedbackRating = orderObject.optString("feedback_rating");
                        orderSummary.feedbackReview = orderObject.optString("feedback_review");

                        JSONArray cartArray = orderObject.optJSONArray("order_details");

                        // Cleared before refilling, so a reply processed twice does not duplicate
                        // products.
                        orderSummary.items.clear();

                        if (cartArray.length() > 0) {

                            for (int k = 0; k < cartArray.length(); k++) {
                                JSONObject cartObject = cartArray.optJSONObject(k);

                                String productOrderId = cartObject.optString("order_details_id");
                                String productId = cartObject.optString("pro_id");
                                String proName = cartObject.optString("pro_name");
                                String proImage = cartObject.optString("img_path");
                                String orderedQuantity = cartObject.optString("pro_qty");
                                String price = cartObject.optString("selling_price");

                                // The constructor takes quantity before name, image and price,
                                // which differs from the order the fields are read above.
                                CartProduct valueSet = new CartProduct(productOrderId, productId, orderedQuantity, proName, proImage, price);
                                orderSummary.items.add(valueSet);
                            }
                        }
                    }

                    // Products present means details are shown; an order with zero products falls
                    // to the generic error message instead.
                    if (orderSummary.items != null && !orderSummary.items.isEmpty() && !orderSummary.items.equals("")) {
                        if (orderSummary.items.size() > 0) {
                            orderSummary.orderDetailsLayout.setVisibility(View.VISIBLE);
                            orderSummary.noRecordLayout.setVisibility(View.GONE);
                            orderSummary.noInternetLayout.setVisibility(View.GONE);

                            // Called only after every field and the item list are filled, since it
                            // reads them all.
                            orderSummary.showOrderDetails();
                        } else {
                            orderSummary.orderDetailsLayout.setVisibility(View.GONE);
                            orderSummary.noInternetLayout.setVisibility(View.GONE);
                            orderSummary.noRecordLayout.setVisibility(View.VISIBLE);
                            orderSummary.messageView.setText("Something went wrong while loading order summary. Please try again later!");
                        }
                    } else {
                        orderSummary.orderDetailsLayout.setVisibility(View.GONE);
                        orderSummary.noInternetLayout.setVisibility(View.GONE);
                        orderSummary.noRecordLayout.setVisibility(View.VISIBLE);
                        orderSummary.messageView.setText("Something went wrong while loading order summary. Please try again later!");
                    }
                } else {
                    orderSummary.orderDetailsLayout.setVisibility(View.GONE);
                    orderSummary.noInternetLayout.setVisibility(View.GONE);
                    orderSummary.noRecordLayout.setVisibility(View.VISIBLE);
                    orderSummary.messageView.setText(orderSummary.orderResponseMessage);
                }
            } else {
                // Any flag other than 1 hides the overlay and shows the server's message on the
                // no-record screen.
                orderSummary.progressHelper.hide();

                orderSummary.orderDetailsLayout.setVisibility(View.GONE);
                orderSummary.noInternetLayout.setVisibility(View.GONE);
                orderSummary.noRecordLayout.setVisibility(View.VISIBLE);
                orderSummary.messageView.setText(orderSummary.orderResponseMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            orderSummary.progressHelper.hide();
            Toast.makeText(orderSummary, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the parsed order fields into the views, decoding HTML-formatted values (payment
     * method, coupon, address, time slot) and hiding each optional row whose value is empty.
     */
    public final void showOrderDetails() {
        // Tells the adapter that items was refilled so the product list redraws.
        adapter.notifyDataSetChanged();

        orderIdView.setText(orderId);

        // API 24 and above use the flags overload with compact mode; older releases only have the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            paymentMethodView.setText(Html.fromHtml(paymentMethod, Html.FROM_HTML_MODE_COMPACT));
        else
            paymentMethodView.setText(Html.fromHtml(paymentMethod));

        // No coupon text hides the offer line completely rather than leaving an empty gap.
        if (couponString == null || couponString.isEmpty() || couponString.equals("")) {
            offerTextView.setVisibility(View.GONE);
        } else {
            offerTextView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                offerTextView.setText(Html.fromHtml(couponString, Html.FROM_HTML_MODE_COMPACT));
            else
                offerTextView.setText(Html.fromHtml(couponString));
        }

        orderDateView.setText(orderDate);
        orderTotalView.setText(grandTotal);
        statusView.setText(orderStatus);
        phoneNumberView.setText(mobileNumber);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            deliverToView.setText(Html.fromHtml(deliverTo, Html.FROM_HTML_MODE_COMPACT));
        else
            deliverToView.setText(Html.fromHtml(deliverTo));


        // Example: a reply with "grand_total" absent gives grandTotal "", so the grand total row
        // is set to GONE while the header total shows empty text.
        if (grandTotal != null && !grandTotal.isEmpty() && !grandTotal.equals("")) {
            grandTotalLayout.setVisibility(View.VISIBLE);
            grandTotalView.setText(grandTotal);
        } else {
            grandTotalLayout.setVisibility(View.GONE);
        }

        if (subTotal != null && !subTotal.isEmpty() && !subTotal.equals("")) {
            subTotalLayout.setVisibility(View.VISIBLE);
            subTotalView.setText(subTotal);
        } else {
            subTotalLayout.setVisibility(View.GONE);
        }

        if (totalSavings != null && !totalSavings.isEmpty() && !totalSavings.equals("")) {
            totalSavingsLayout.setVisibility(View.VISIBLE);
            totalSavingsView.setText(totalSavings);
        } else {
            totalSavingsLayout.setVisibility(View.GONE);
        }

        if (deliveryCharge != null && !deliveryCharge.isEmpty() && !deliveryCharge.equals("")) {
            deliveryChargesLayout.setVisibility(View.VISIBLE);
            deliveryChargesView.setText(deliveryCharge);
        } else {
            deliveryChargesLayout.setVisibility(View.GONE);
        }

        // The time slot row appears only when the reply carries slot text, which may contain HTML.
        if (timeSlotString != null && !timeSlotString.isEmpty() && !timeSlotString.equals(""))
        {
            timeSlotLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                timeSlotView.setText(Html.fromHtml(timeSlotString, Html.FROM_HTML_MODE_COMPACT));
            else
                timeSlotView.setText(Html.fromHtml(timeSlotString));
        }
        else
        {
            timeSlotLayout.setVisibility(View.GONE);
        }

        // Both a review flag and a rating are required; if either is empty the review section
        // stays hidden.
        if (hasReviewed == null || hasReviewed.isEmpty() || hasReviewed.equals("") || feedbackRating == null || feedbackRating.isEmpty() || feedbackRating.equals(""))
        {
            hasReviewedLayout.setVisibility(View.GONE);
        }
        else
        {
            feedbackRatingsLayout.setVisibility(View.VISIBLE);
            // Example: a rating of "4" parses to 4.0 and fills four stars.
            Float ratingValue = Float.parseFloat(feedbackRating);
            ratingBar.setRating(ratingValue);

            // A rating without written remarks shows the stars but hides the remarks row.
            if (feedbackReview == null || feedbackReview.isEmpty() || feedbackReview.equals(""))
            {
                feedbackReviewLayout.setVisibility(View.GONE);
            }
            else
            {
                feedbackReviewLayout.setVisibility(View.VISIBLE);
                feedbackRemarksView.setText(feedbackReview);
            }
        }
    }
}
