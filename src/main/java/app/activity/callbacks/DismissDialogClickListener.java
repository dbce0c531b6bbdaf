/*
 * Closes the cart activity's coupon success dialog when the bound view is clicked; nothing else on
 * the activity changes.
 */
package app.activity.callbacks;

import android.view.View;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final MyCartActivity activity;

    public DismissDialogClickListener(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog field must be non-null by the time of the click.
        this.activity.couponSuccessDialogUnused.dismiss();
    }
}
