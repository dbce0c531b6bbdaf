/*
 * Closes timeSlotNotValidDialog on click, with no network check and no change to the time slot,
 * unlike MyCartCheckoutClickListener.
 */
package app.activity.callbacks;

import android.view.View;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartDismissClickListener implements View.OnClickListener {
    public final MyCartActivity activity;

    public MyCartDismissClickListener(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeSlotNotValidDialog.dismiss();
    }
}
