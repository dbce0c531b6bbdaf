/*
 * RecyclerView adapter that lists coupon offers from a list it keeps by reference.
 * onCreateViewHolder inflates each row and captures the parent's context. onBindViewHolder fills
 * in the code, title and description, then shows or hides five optional detail rows depending on
 * whether each value is present. It also attaches click listeners to the more area and the apply
 * text. getItemViewType returns the position, so each row has its own view type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import app.cart.model.CouponItem;

import java.util.ArrayList;

public class CouponOfferAdapter extends RecyclerView.Adapter {

    /**
     * context and atClass stay null until the first onCreateViewHolder call sets them from the
     * parent view.
     */
    public Context context;
    public ArrayList<CouponItem> couponOffers;
    public AtClass atClass;

    public CouponOfferAdapter(ArrayList<CouponItem> couponOffers) {
        // The list is stored as given, not copied, so later changes to it show up once the adapter
        // is notified.
        this.couponOffers = couponOffers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Each holder creation replaces the adapter's atClass with a new instance.
        atClass = new AtClass();
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_offer_coupon_list_row_item_layout, parent, false);
        return new OfferViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OfferViewHolder holder = (OfferViewHolder) viewHolder;
        CouponItem offer = couponOffers.get(position);

        holder.couponCodeText.setText(offer.couponCode);
        holder.titleText.setText(offer.title);
        holder.descriptionText.setText(offer.description);

        // A row is shown only for a non-null, non-empty value: a minimumAmount of "500" shows the
        // row with "500", while null or "" hides it. Each branch sets visibility in both
        // directions, so a reused holder never keeps a stale state.
        if (offer.minimumAmount != null && !offer.minimumAmount.isEmpty() && !offer.minimumAmount.equals("")) {
            holder.minimumAmountLayout.setVisibility(View.VISIBLE);
            holder.minimumAmountText.setText(offer.minimumAmount);
        } else {
            holder.minimumAmountLayout.setVisibility(View.GONE);
        }

        if (offer.discountAmount != null && !offer.discountAmount.isEmpty() && !offer.discountAmount.equals("")) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountText.setText(offer.discountAmount);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }

        if (offer.couponType != null && !offer.couponType.isEmpty() && !offer.couponType.equals("")) {
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.typeText.setText(offer.couponType);
        } else {
            holder.typeLayout.setVisibility(View.GONE);
        }

        if (offer.usagePerUser != null && !offer.usagePerUser.isEmpty() && !offer.usagePerUser.equals("")) {
            holder.usageLayout.setVisibility(View.VISIBLE);
            holder.usageText.setText(offer.usagePerUser);
        } else {
            holder.usageLayout.setVisibility(View.GONE);
        }

        if (offer.endDate != null && !offer.endDate.isEmpty() && !offer.endDate.equals("")) {
            holder.endDateLayout.setVisibility(View.VISIBLE);
            holder.endDateText.setText(offer.endDate);
        } else {
            holder.endDateLayout.setVisibility(View.GONE);
        }

        // New listeners are created on every bind and replace those from earlier binds of this
        // holder; the apply listener gets the offer at this position.
        holder.moreLayout.setOnClickListener(new AddressRowClickListener(this, holder));
        holder.applyText.setOnClickListener(new ApplyCouponClickListener(this, offer));
    }

    @Override
    public int getItemCount() {
        return couponOffers.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever items are inserted or removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView only reuses
        // a holder for the same position and creates one holder per row type.
        return position;
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once in the constructor, so binding does no findViewById calls.
         */
        public TextView couponCodeText, titleText, descriptionText;
        public LinearLayout moreLayout, termsLayout, minimumAmountLayout, discountLayout, typeLayout, usageLayout, endDateLayout;
        public TextView minimumAmountText, discountText, typeText, usageText, endDateText, applyText;

        public OfferViewHolder(View itemView) {
            super(itemView);
            couponCodeText = (TextView) itemView.findViewById(R.id.tvOfferCouponCode);
            titleText = (TextView) itemView.findViewById(R.id.tvOfferTitle);
            descriptionText = (TextView) itemView.findViewById(R.id.tvOfferDescription);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.llMore);
            termsLayout = (LinearLayout) itemView.findViewById(R.id.llCouponTermsConditions);
            minimumAmountLayout = (LinearLayout) itemView.findViewById(R.id.llCouponMinimumAmount);
            discountLayout = (LinearLayout) itemView.findViewById(R.id.llDiscountAmount);
            typeLayout = (LinearLayout) itemView.findViewById(R.id.llCouponType);
            usageLayout = (LinearLayout) itemView.findViewById(R.id.llUsagePerUser);
            endDateLayout = (LinearLayout) itemView.findViewById(R.id.llCouponEndDate);
            minimumAmountText = (TextView) itemView.findViewById(R.id.tvCouponMinimumAmount);
            discountText = (TextView) itemView.findViewById(R.id.tvDiscountAmount);
            typeText = (TextView) itemView.findViewById(R.id.tvCouponType);
            usageText = (TextView) itemView.findViewById(R.id.tvUsagePerUser);
            endDateText = (TextView) itemView.findViewById(R.id.tvCouponEndDate);
            applyText = (TextView) itemView.findViewById(R.id.tvApply);
        }
    }
}
