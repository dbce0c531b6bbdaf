/*
 * Waits out one countdown, then posts a feedback request, but only if the host activity is resumed
 * and no feedback dialog is open. A reply goes to FeedbackResponseListener and a failure goes to
 * FeedbackErrorListener. Ticks do nothing; all the work is in onFinish.
 */
package app.account;

import android.os.CountDownTimer;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.alrovia.alrovia.Activity.HomeActivity;

public class FeedbackPollTimer extends CountDownTimer {
    public final HomeFragment home;

    public FeedbackPollTimer(HomeFragment home, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.home = home;
    }

    @Override
    public void onFinish() {
        Log.d("Timer", "Finished");

        // All five flags must agree. A timer that fires after the screen has left the foreground,
        // or while the feedback dialog is still up, sends nothing, so a second dialog is not
        // opened over the first.
        boolean shouldLoad = !HomeActivity.paused && !HomeActivity.stopped
            && !HomeActivity.destroyed && HomeActivity.resumed
            && !OrderFeedbackDialogFragment.isViewOpen;

        if (shouldLoad) {
            home.feedbackLoader.hide();

            FeedbackRequest request = new FeedbackRequest(
                home,
                Request.Method.POST,
                "https://grocer.example/admin/api/feedback/api-list-order-feedback.php",
                new FeedbackResponseListener(home),
                new FeedbackErrorListener(home)
            );
            Volley.newRequestQueue(home.context).add(request);
        }

        Log.d("Get Data", shouldLoad ? "Yes" : "No");
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
