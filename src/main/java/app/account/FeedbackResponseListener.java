/*
 * Parses the feedback reply, refills the fragment's feedback list and opens the feedback dialog
 * when the server returns at least one pending order feedback. The loader is hidden on every path.
 * A body that is not JSON shows a short server error toast.
 */
package app.account;

import com.android.volley.Response;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cart.model.FeedbackItem;

public class FeedbackResponseListener implements Response.Listener {
    public final HomeFragment home;

    public FeedbackResponseListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onResponse(Object data) {
        String response = (String) data;
        Log.d("RESPONSE", response);
        try {
            JSONObject result = new JSONObject(response);
            int flag = result.optInt("flag");
            String title = result.optString("title");
            String description = result.optString("description");

            // Only flag 1 counts as success. A missing flag reads as 0 through optInt and takes
            // the else branch.
            if (flag == 1) {
                // The shared list is cleared before it is refilled, so repeated polls replace the
                // entries rather than append to them.
                home.feedbacks.clear();
                home.feedbackLoader.hide();
                JSONArray feedbackArray = result.optJSONArray("feedback_order");

                if (feedbackArray.length() > 0) {
                    for (int i = 0; i < feedbackArray.length(); i++) {
                        JSONObject item = feedbackArray.optJSONObject(i);
                        String feedbackId    = item.optString("feedback_order_id");
                        String orderId       = item.optString("order_id");
                        String deliveredDate = item.optString("delivered_on_string");
                        String orderDetail   = item.optString("order_detail_string");
                        home.feedbacks.add(new FeedbackItem(feedbackId, orderId, deliveredDate, orderDetail));
                    }

                    // The dialog gets the fragment's own list object, plus the title and
                    // description read from the top level of the reply.
                    home.showFeedbackDialog(title, description, home.feedbacks);
                }

            } else {
                home.feedbackLoader.hide();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            home.feedbackLoader.hide();
            Toast.makeText(home.context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
