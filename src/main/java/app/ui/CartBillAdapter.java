/*
 * Shows bill lines as title and value rows in a RecyclerView, one row per KeyValueItem. The holder
 * finds the row container and its two text views. Binding hides the whole row when the value is
 * null or empty; otherwise it renders both key and value as HTML, using compact mode on API 24 and
 * up.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.KeyValueItem;

import com.alrovia.alrovia.R;

import java.util.ArrayList;

public class CartBillAdapter extends RecyclerView.Adapter {
    public ArrayList<KeyValueItem> bills;
    public Context context;

    public CartBillAdapter(ArrayList<KeyValueItem> bills) {
        this.bills = bills;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartBillViewHolder billViewHolder = (CartBillViewHolder) holder;
        KeyValueItem bill = bills.get(position);
        // An item with no value still takes a position and a holder, but it is collapsed with GONE
        // so it takes no space, and its key is not read.
        if (bill.value == null || bill.value.isEmpty() || bill.value.equals("")) {
            billViewHolder.row.setVisibility(View.GONE);
        } else {
            billViewHolder.row.setVisibility(View.VISIBLE);
            // Key and value go through the same API check: compact mode needs API 24, and older
            // devices fall back to the single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                billViewHolder.title.setText(Html.fromHtml(bill.key, Html.FROM_HTML_MODE_COMPACT));
            } else {
                billViewHolder.title.setText(Html.fromHtml(bill.key));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                billViewHolder.value.setText(Html.fromHtml(bill.value, Html.FROM_HTML_MODE_COMPACT));
            } else {
                billViewHolder.value.setText(Html.fromHtml(bill.value));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.cart_bill_details_list_row_item_layout, parent, false);

        return new CartBillViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never shared
        // between positions.
        return position;
    }

    public class CartBillViewHolder extends RecyclerView.ViewHolder {
        public TextView title, value;
        public LinearLayout row;

        public CartBillViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            value = itemView.findViewById(R.id.tvValue);
            row = itemView.findViewById(R.id.llCartAmountListRow);
        }
    }
}
