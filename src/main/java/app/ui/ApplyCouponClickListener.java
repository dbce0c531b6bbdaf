package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.cart.model.CouponItem;

import com.alrovia.alrovia.Activity.SelectOfferCouponApplyPromoCodeActivity;

public class ApplyCouponClickListener implements View.OnClickListener {

    public final CouponOfferAdapter owner;
    public final CouponItem coupon;

    public ApplyCouponClickListener(CouponOfferAdapter owner, CouponItem coupon) {
        this.owner = owner;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {

        // The coupon is returned only when a network connection is available. Otherwise the offer
        // screen stays open.
        if (owner.atClass.isNetworkAvailable(owner.context)) {
            // Hands back RESULT_OK, CouponStatus "1", the CouponID and its CouponCode, then closes
            // the screen. owner.context must be that activity, or the casts throw.
            Intent intent = new Intent();
            intent.putExtra("CouponStatus", "1");
            intent.putExtra("CouponID", coupon.id);
            intent.putExtra("CouponCode", coupon.couponCode);
            ((SelectOfferCouponApplyPromoCodeActivity) owner.context).setResult(Activity.RESULT_OK, intent);
            ((SelectOfferCouponApplyPromoCodeActivity) owner.context).finish();

        } else {
            Toast.makeText(owner.context, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
        }
    }
}
