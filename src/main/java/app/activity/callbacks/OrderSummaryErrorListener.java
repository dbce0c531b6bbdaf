/*
 * Handles a failed order-summary request by hiding the progress helper and leaving only
 * noInternetLayout visible, with the order details and no-record layouts hidden.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.OrderSummaryActivity;

public class OrderSummaryErrorListener implements Response.ErrorListener {
    public final OrderSummaryActivity activity;

    public OrderSummaryErrorListener(OrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressHelper.hide();
        // The error subclass is tested but no branch acts on it, so timeouts, server errors and
        // connection errors all lead to the same layout change.
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        activity.orderDetailsLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
