/*
 * Binds booking records to order-history rows. Each row shows the id, the name rendered as HTML
 * and the time, and puts the address and date fields in the total-amount and status slots. Two
 * flag fields then choose which repeat-order layout shows and whether the review summary appears.
 * Tapping a row hands the adapter and its record to OrderClickListener.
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

import com.alrovia.alrovia.R;
import com.whinc.widget.ratingbar.RatingBar;

import app.cart.model.BookingDetail;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder>{

    public Context context;
    public ArrayList<BookingDetail> orders;

    //Constructor
    public OrderAdapter(ArrayList<BookingDetail> orders){
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_list_row_item_layout, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderViewHolder holder, final int position) {
        BookingDetail model = orders.get(position);

        //Order Id
        holder.orderIdText.setText(model.id);
        //Ordered items
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.itemsText.setText(Html.fromHtml(model.name, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.itemsText.setText(Html.fromHtml(model.name));
        }
        //Date & Time
        holder.dateTimeText.setText(model.time);
        //Total Amount
        holder.totalAmountText.setText(model.address);
        //Order Status
        holder.statusText.setText(model.date);

        // The phone field must be non-null. The value "1" shows the can-repeat layout, and
        // anything else, such as "0" or "", shows the cannot-repeat one, so exactly one of the two
        // is visible.
        if(model.phone.equals("1")){
            holder.canRepeatOrderLayout.setVisibility(View.VISIBLE);
            holder.cantRepeatOrderLayout.setVisibility(View.GONE);
        } else {
            holder.cantRepeatOrderLayout.setVisibility(View.VISIBLE);
            holder.canRepeatOrderLayout.setVisibility(View.GONE);
        }

        // The review summary needs email equal to "1" and non-empty notes; for example email "1"
        // with notes "4" shows the text "4", while email "1" with notes "" hides the summary.
        if(model.email.equals("1") && model.notes != null && !model.notes.isEmpty() && !model.notes.equals("")){
            holder.hasReviewedLayout.setVisibility(View.VISIBLE);
            //Ratings text
            holder.ratingsText.setText(model.notes);
        } else {
            holder.hasReviewedLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new OrderClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, and each position also has its own view type, so a holder is only
        // ever reused for the same position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type
        return position;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder{
        public TextView orderIdText, itemsText, dateTimeText, totalAmountText, statusText, ratingsText;
        public LinearLayout canRepeatOrderLayout, cantRepeatOrderLayout, hasReviewedLayout;

        public RatingBar feedbackRatingBar;


        public  OrderViewHolder(@NonNull View itemView) {
            super(itemView);

            orderIdText = itemView.findViewById(R.id.tvOrderID);
            itemsText = itemView.findViewById(R.id.tvItems);
            dateTimeText = itemView.findViewById(R.id.tvDateTime);
            totalAmountText = itemView.findViewById(R.id.tvTotalAmount);
            statusText = itemView.findViewById(R.id.tvStatus);
            ratingsText = itemView.findViewById(R.id.tvRatings);
            canRepeatOrderLayout = itemView.findViewById(R.id.llCanRepeatOrder);
            cantRepeatOrderLayout = itemView.findViewById(R.id.llCantRepeatOrder);
            feedbackRatingBar = itemView.findViewById(R.id.orderFeedbackRatingBar);

            hasReviewedLayout = itemView.findViewById(R.id.llHasReviewed);
        }
    }
}
