package app.activity.callbacks;

import android.view.View;

import c.c.b.n.f;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.j.a_2;

import com.alrovia.alrovia.Activity.OrderSummaryActivity;

/**
 * On failure, dismisses the progress helper and leaves only the no-internet layout visible.
 */
public class OrderSummaryErrorListener implements a_2 {
    public final OrderSummaryActivity activity;

    public OrderSummaryErrorListener(OrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f error) {
        activity.progressHelper.hide();
        if (error instanceof b_2) {

        } else if (error instanceof c_2) {

        } else if (error instanceof d_2) {

        } else if (error instanceof e) {

        }
        // Both content layouts are hidden for every error type, so neither the order details nor
        // the no-record view stays visible after a failed request.
        activity.orderDetailsLayout.setVisibility(View.GONE);
        activity.noRecordLayout.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
