/*
 * Closes the home activity's update dialog and then finishes the activity when the bound view is
 * clicked.
 */
package app.activity.callbacks;

import android.view.View;

import com.alrovia.alrovia.Activity.HomeActivity;

public class DismissAndFinishListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DismissAndFinishListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish, so it is not left open on a finishing activity.
        this.activity.updateDialog.dismiss();
        this.activity.finish();
    }
}
