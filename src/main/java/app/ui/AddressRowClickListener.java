/*
 * Reveals the terms of one coupon offer row on tap by hiding its more layout and showing its terms
 * layout. Only the view holder is kept, not the adapter.
 */
package app.ui;

import android.view.View;

public class AddressRowClickListener implements View.OnClickListener {

    public final CouponOfferAdapter.OfferViewHolder holder;

    public AddressRowClickListener(CouponOfferAdapter owner,
                                   CouponOfferAdapter.OfferViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.moreLayout.setVisibility(View.GONE);
        holder.termsLayout.setVisibility(View.VISIBLE);
    }
}
