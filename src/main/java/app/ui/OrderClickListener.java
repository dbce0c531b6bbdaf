/*
 * Click listener that opens OrderSummaryActivity for one order, passing the order's id as the
 * "OrderID" extra and starting it from the adapter's public context field.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.cart.model.BookingDetail;

import com.alrovia.alrovia.Activity.OrderSummaryActivity;

public class OrderClickListener implements View.OnClickListener {
    public final BookingDetail order;
    public final OrderAdapter adapter;

    public OrderClickListener(OrderAdapter adapter, BookingDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OrderSummaryActivity.class);
        intent.putExtra("OrderID", order.id);
        adapter.context.startActivity(intent);
    }
}
