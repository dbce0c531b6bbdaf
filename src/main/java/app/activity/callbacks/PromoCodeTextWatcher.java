package app.activity.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alrovia.alrovia.Activity.SelectOfferCouponApplyPromoCodeActivity;

/**
 * Shows one of two views depending on whether the promo code input is empty.
 */
public class PromoCodeTextWatcher implements TextWatcher {

    public final SelectOfferCouponApplyPromoCodeActivity activity;

    public PromoCodeTextWatcher(SelectOfferCouponApplyPromoCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole field after the edit, so deleting a character keeps the apply button
        // while other characters are left.
        if (s.length() > 0) {
            // The two views always flip together, leaving exactly one of them visible.
            activity.nonEmptyInputView.setVisibility(View.VISIBLE);
            activity.emptyInputView.setVisibility(View.GONE);
        } else {
            activity.nonEmptyInputView.setVisibility(View.GONE);
            activity.emptyInputView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
