/*
 * Handles a click tied to timeSlotNotValidDialog. With a network connection it closes the dialog
 * and removes the time slot; otherwise it shows a toast and leaves the dialog open.
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartCheckoutClickListener implements View.OnClickListener {
    public final MyCartActivity activity;

    public MyCartCheckoutClickListener(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.atClassUtil.isNetworkAvailable(activity)) {
            activity.timeSlotNotValidDialog.dismiss();
            activity.removeTimeSlot();
        } else {
            Toast.makeText(activity, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
        }
    }
}
