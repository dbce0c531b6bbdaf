/*
 * RecyclerView adapter for a product's variant rows that tracks one selected row by position. The
 * first bound row whose id equals selectedId becomes selected; after that, selectedPosition alone
 * decides. Each bind of the selected row tells ProductListScreen's static methods which cart
 * buttons to show. When the variant's status is "1", it also passes that variant's ids, prices and
 * quantity.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.ProductRecord;

import com.alrovia.alrovia.R;

import java.util.ArrayList;

/**
 * Lists the variants of one product with at most one selected row. Binding the selected row pushes
 * its cart state into ProductListScreen's static members. In each ProductRecord, date holds the
 * market price, time the selling price, status the add-to-cart flag, note the cart id and amount
 * the cart quantity.
 */
public class ProductVarianceAdapter extends RecyclerView.Adapter<ProductVarianceAdapter.VarianceViewHolder> {

    public ArrayList<ProductRecord> items;
    public Context context;
    /**
     * -1 means no row is selected; any other value is an index into items.
     */
    public int selectedPosition = -1;
    /**
     * Compared with item ids only until the first match sets initialized.
     */
    public String selectedId;
    /**
     * Becomes true once selectedId has matched a row, so later binds skip that comparison. If no
     * id ever matches, it stays false and the check repeats on every bind.
     */
    public  boolean initialized = false;

    public ProductVarianceAdapter(ArrayList<ProductRecord> items, String selectedId) {
        this.items = items;
        this.selectedId = selectedId;
    }

    @Override
    public VarianceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_product_variance_list_row_item_layout, parent, false);
        return new VarianceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VarianceViewHolder holder, int position) {
        final ProductRecord item = items.get(position);

        // In the matching bind, this block and the selectedPosition check below both run, so
        // updateCartButtons is called twice for the same row.
        if (!initialized && selectedId != null && !selectedId.equals("") && !selectedId.isEmpty()) {
            if (selectedId.equals(item.id)) {
                Log.d("ProductVarianceID", "Value" + selectedId);
                selectedPosition = position;

                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.notSelectedIcon.setVisibility(View.GONE);

                holder.nameView.setTextColor(Color.parseColor("#0BAB64"));
                holder.marketPriceView.setTextColor(Color.parseColor("#0BAB64"));
                holder.sellingPriceView.setTextColor(Color.parseColor("#098950"));

                // status must be non-null. Following the field mapping, setProductAttribute
                // receives the id, selling price, market price, cart id and cart quantity, in that
                // order. For any other status it is not called at all.
                if (item.status.equalsIgnoreCase("1")) {
                    ProductListScreen.updateCartButtons("1");
                    ProductListScreen.setProductAttribute(item.id,
                            item.time, item.date, item.note, item.amount);
                } else {
                    ProductListScreen.updateCartButtons("0");
                }

                initialized = true;
            }
        }

        if (item.name != null && !item.name.isEmpty() && !item.name.equals("")) {
            holder.nameView.setText(item.name);
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        // date is the market price and is drawn struck through.
        if (item.date != null && !item.date.isEmpty() && !item.date.equals("")) {
            holder.marketPriceView.setText(item.date);
            holder.marketPriceView.setVisibility(View.VISIBLE);
        // OR-ing keeps the view's other paint flags, and setting the already-set bit again on a
        // rebind changes nothing.
        holder.marketPriceView.setPaintFlags(holder.marketPriceView.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.marketPriceView.setVisibility(View.GONE);
        }

        if (item.time != null && !item.time.isEmpty() && !item.time.equals("")) {
            holder.sellingPriceView.setText(item.time);
            holder.sellingPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.sellingPriceView.setVisibility(View.GONE);
        }

        // Every bind restyles the row from selectedPosition, so changing it and notifying the
        // adapter is enough to move the selection.
        if (selectedPosition == position) {

            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.notSelectedIcon.setVisibility(View.GONE);

            holder.nameView.setTextColor(Color.parseColor("#0BAB64"));
            holder.marketPriceView.setTextColor(Color.parseColor("#0BAB64"));
            holder.sellingPriceView.setTextColor(Color.parseColor("#098950"));

            if (item.status.equalsIgnoreCase("1")) {
                ProductListScreen.updateCartButtons("1");
                ProductListScreen.setProductAttribute(item.id,
                        item.time, item.date, item.note, item.amount);
            } else {
                ProductListScreen.updateCartButtons("0");
            }

        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.notSelectedIcon.setVisibility(View.VISIBLE);

            // Unselected rows go back to the default palette, which undoes the selected colors if
            // this row was selected before.
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            holder.marketPriceView.setTextColor(Color.parseColor("#333333"));
            holder.sellingPriceView.setTextColor(Color.parseColor("#000000"));
        }

        // A fresh listener on each bind carries this bind's position.
        holder.rowLayout.setOnClickListener(new AttributeClickListener(
                ProductVarianceAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position gives every row its own view type. A holder is then only ever
        // rebound to the position it was created for, and onCreateViewHolder runs once per row.
        return position;
    }

    /**
     * Looks up the row's views once per holder. Binding toggles the selected and not-selected
     * icons so that exactly one of them shows.
     */
    public class VarianceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, marketPriceView, sellingPriceView;
        public ImageView selectedIcon, notSelectedIcon;
        public LinearLayout rowLayout;

        public VarianceViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvProductVarianceName);
            sellingPriceView = itemView.findViewById(R.id.tvProductVarianceSellingPrice);
            marketPriceView = itemView.findViewById(R.id.tvProductVarianceMarketPrice);
            selectedIcon = itemView.findViewById(R.id.rbSelected);
            notSelectedIcon = itemView.findViewById(R.id.rbNotSelected);
            rowLayout = itemView.findViewById(R.id.llProductVariance);
        }
    }
}
