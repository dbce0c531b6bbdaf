/*
 * Builds and shows a bottom sheet that describes one coupon when its row is tapped. The coupon's
 * fields are copied into the sheet's text views. Each optional field (minimum amount, discount
 * amount, type, usage per user and end date) has its own row, hidden when the value is null or
 * empty and shown otherwise. The close icon and the tap-to-copy label get their own listeners from
 * app.account, and CopyClickListener is given the coupon code view and the copied label.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovia.alrovia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.account.CopyClickListener;
import app.account.DismissClickListener;
import app.account.OffersFragment;
import app.cart.model.CouponItem;

/**
 * Opens a sheet with a coupon's details. The adapter argument is not kept, and the sheet uses
 * OffersFragment.sharedContext, which must be set before any click. Each click replaces
 * OffersFragment.offerDetailsDialog.
 */
public class OfferDetailsClickListener implements View.OnClickListener {
    /**
     * The coupon fields are read again on every click, so changes made to this object before a tap
     * appear in the sheet.
     */
    public final CouponItem offer;

    //Constructor
    public OfferDetailsClickListener(OfferListAdapter offerListAdapter, CouponItem offer) {
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        //Getting offer id.
        String offerId = offer.id;

        //Getting coupon code
        String couponCode = offer.couponCode;

        //Getting Offer Title
        String title = offer.title;

        //Getting Offer Description

        String description = offer.description;

        //Getting Minimum Amount
        String minimumAmount = offer.minimumAmount;

        //Getting Discount Amount
        String discountAmount = offer.discountAmount;

        //Getting Coupon Type
        String couponType = offer.couponType;

        //Getting Usage per user
        String usagePerUser = offer.usagePerUser;

        //Getting End Date
        String endDate = offer.endDate;

        //Bottom Sheet Layout.
        View bottomSheetView = LayoutInflater.from(OffersFragment.sharedContext).inflate(R.layout.offer_details_bottom_sheet_layout, null, false);

        //Dialog Initialization.
        OffersFragment.offerDetailsDialog = new BottomSheetDialog(OffersFragment.sharedContext, 0);

        //Layout Set.
        OffersFragment.offerDetailsDialog.setContentView(bottomSheetView);

        //Closing Bottom Sheet Dialog.
        ImageView btnClose = bottomSheetView.findViewById(R.id.ivCloseBottomSheet);
        // The close listener gets no reference to the dialog; the dialog is reachable through
        // OffersFragment.offerDetailsDialog, which is assigned just above.
        btnClose.setOnClickListener(new DismissClickListener());

        //Initializing.
        TextView offerTitle = bottomSheetView.findViewById(R.id.tvOfferTitle);
        TextView offerCouponCode = bottomSheetView.findViewById(R.id.tvOfferCouponCode);
        TextView offerDescription = bottomSheetView.findViewById(R.id.tvOfferDescription);

        LinearLayout couponMinimumLayout = bottomSheetView.findViewById(R.id.llCouponMinimumAmount);
        LinearLayout discountAmountLayout = bottomSheetView.findViewById(R.id.llDiscountAmount);
        LinearLayout couponTypeLayout = bottomSheetView.findViewById(R.id.llCouponType);
        LinearLayout usePerUserLayout = bottomSheetView.findViewById(R.id.llUsagePerUser);
        LinearLayout endDateLayout = bottomSheetView.findViewById(R.id.llCouponEndDate);

        TextView tvCouponMinimumAmount = bottomSheetView.findViewById(R.id.tvCouponMinimumAmount);
        TextView tvDiscountAmount = bottomSheetView.findViewById(R.id.tvDiscountAmount);
        TextView tvCouponType = bottomSheetView.findViewById(R.id.tvCouponType);
        TextView tvUsagePerUser = bottomSheetView.findViewById(R.id.tvUsagePerUser);
        TextView tvCouponEndDate = bottomSheetView.findViewById(R.id.tvCouponEndDate);

        //Setting text value
        offerTitle.setText(title);
        // Title, code and description are always shown, even when empty; only the five optional
        // fields below can have their row hidden.
        offerCouponCode.setText(couponCode);
        offerDescription.setText(description);
        tvDiscountAmount.setText(discountAmount);
        tvCouponType.setText(couponType);
        tvCouponEndDate.setText(endDate);

        // A null or empty value hides the whole row instead of showing blank text; for example a
        // minimumAmount of "" hides llCouponMinimumAmount, while "500" shows that row with the
        // text 500.
        if ((minimumAmount == null) || minimumAmount.isEmpty() || minimumAmount.equals("")) {
            couponMinimumLayout.setVisibility(View.GONE);
        } else {
            tvCouponMinimumAmount.setText(minimumAmount);
            couponMinimumLayout.setVisibility(View.VISIBLE);
        }

        // Same rule as the minimum amount: the discount row appears only for a non-null, non-empty
        // value.
        if ((discountAmount == null) || discountAmount.isEmpty() || discountAmount.equals("")) {
            discountAmountLayout.setVisibility(View.GONE);
        } else {
            tvDiscountAmount.setText(discountAmount);
            discountAmountLayout.setVisibility(View.VISIBLE);
        }

        if ((couponType == null) || couponType.isEmpty() || couponType.equals("")) {
            couponTypeLayout.setVisibility(View.GONE);
        } else {
            tvCouponType.setText(couponType);
            couponTypeLayout.setVisibility(View.VISIBLE);
        }

        // Usage per user is not written above, so this branch is the only place its text is set.
        if ((usagePerUser == null) || usagePerUser.isEmpty() || usagePerUser.equals("")) {
            usePerUserLayout.setVisibility(View.GONE);
        } else {
            tvUsagePerUser.setText(usagePerUser);
            usePerUserLayout.setVisibility(View.VISIBLE);
        }

        if ((endDate  == null) || endDate.isEmpty() || endDate.equals("")) {
            endDateLayout.setVisibility(View.GONE);
        } else {
            tvCouponEndDate.setText(endDate);
            endDateLayout.setVisibility(View.VISIBLE);
        }

        //Coupon Code copy code
        TextView tapToCopy = bottomSheetView.findViewById(R.id.tvTaptoCopy);
        TextView tvCopied = bottomSheetView.findViewById(R.id.tvCopied);
        // The listener gets the coupon code view rather than the string, so it works with whatever
        // text that view holds when tapped, along with both copy labels.
        tapToCopy.setOnClickListener(new CopyClickListener(offerCouponCode, tvCopied, tapToCopy));

        //Showing bottom sheet dialog box
        OffersFragment.offerDetailsDialog.show();
    }
}
