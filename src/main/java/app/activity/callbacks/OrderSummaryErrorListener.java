package app.activity.callbacks;

import android.view.View;

import app.core.network.error.ApiError;
import app.core.network.error.NetworkError;
import app.core.network.error.NoConnectionError;
import app.core.network.error.ServerError;
import app.core.network.error.TimeoutError;
import app.core.network.listener.ErrorListener;

import com.alrovia.alrovia.Activity.OrderSummaryActivity;

/**
 * On failure, dismisses the progress helper and leaves only the no-internet layout visible.
 */
public class OrderSummaryErrorListener implements ErrorListener {
    public final OrderSummaryActivity activity;

    public OrderSummaryErrorListener(OrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        activity.progressHelper.dismiss();
        if (error instanceof NetworkError) {

        } else if (error instanceof NoConnectionError) {

        } else if (error instanceof ServerError) {

        } else if (error instanceof TimeoutError) {

        }
        // Both content layouts are hidden for every error type, so neither the order details nor
        // the no-record view stays visible after a failed request.
        activity.orderDetailsLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
