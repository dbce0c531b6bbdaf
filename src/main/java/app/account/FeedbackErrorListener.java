/*
 * Handles a failed feedback request by hiding the feedback loader and swapping the home content
 * for the no-connection layout on the HomeFragment it was built with.
 */
package app.account;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.view.View;

public class FeedbackErrorListener implements Response.ErrorListener {
    public final HomeFragment home;

    public FeedbackErrorListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        home.feedbackLoader.hide();
        // The error type is inspected, but every failure shows the offline view.
        if (!(error instanceof NetworkError)
                && !(error instanceof NoConnectionError)
                && !(error instanceof ServerError)) {
            boolean isOtherKnownError = error instanceof TimeoutError;
        }
        // The whole home screen goes offline even when only the feedback poll failed. The retry
        // button then reloads sliders and categories, but not feedback.
        home.homeLayout.setVisibility(View.GONE);
        home.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
