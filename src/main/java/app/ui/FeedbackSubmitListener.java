/*
 * Handles the submit tap on a feedback row. It reads the row's star rating and text and checks the
 * network through the adapter's helper. It then passes the rounded rating to
 * OrderFeedbackDialogFragment.submitFeedbackStatus with the trimmed feedback text and the fixed
 * value "1".
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.account.OrderFeedbackDialogFragment;
import app.cart.model.FeedbackItem;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackAdapter feedbackAdapter;
    public final FeedbackAdapter.FeedbackViewHolder viewHolder;
    public final FeedbackItem feedbackItem;

    //Constructor
    public FeedbackSubmitListener(FeedbackAdapter feedbackAdapter, FeedbackAdapter.FeedbackViewHolder viewHolder, FeedbackItem feedbackItem) {
        this.feedbackAdapter = feedbackAdapter;
        this.viewHolder = viewHolder;
        this.feedbackItem = feedbackItem;
    }

    @Override
    public void onClick(View view) {

        Float rating = viewHolder.ratingBar.getRating();

        // Math.round rounds half up to a whole number, so 4.5 stars gives "5" and 3.4 gives "3".
        String ratingValue = String.valueOf(Math.round(rating));

        Log.e("FeedbackAdapter", "onClick: " + rating);
        Log.e("FeedbackAdapter", "onClick: " + rating);
        //Checking Internet.
        if (feedbackAdapter.helper.isNetworkAvailable(feedbackAdapter.context)) {

            // True only when the rating is exactly 0, meaning no star was chosen; the network
            // check comes first, so offline users see only the connection message.
            if (!(rating != 0)) {
                Toast.makeText(feedbackAdapter.context, "Please rate to proceed!", Toast.LENGTH_SHORT).show();
            } else {
                OrderFeedbackDialogFragment.submitFeedbackStatus(feedbackItem.id, ratingValue, viewHolder.feedbackInput.getText().toString().trim(), "1");
            }
        } else {
            Toast.makeText(feedbackAdapter.context, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
        }
    }
}
