/*
 * Volley error callback for the about-us request; it always ends on the activity's no-internet
 * layout, whatever the type of the error.
 */
package app.activity.callbacks;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.alrovia.alrovia.Activity.AboutUsActivity;

/**
 * Error listener for the about-us request: hides the loader, then leaves only the no-internet view
 * visible.
 */
public class AboutUsErrorListener implements Response.ErrorListener {
  /**
   * Activity whose loader and three layouts this listener changes; the reference is held for the
   * listener's whole life.
   */
  public final AboutUsActivity activity;

  public AboutUsErrorListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // The loader is hidden first, and progressDialog must already exist when the error arrives, or
    // this throws NullPointerException before any layout changes.
    activity.progressDialog.hide();
    // Error types are not told apart; every failure shows the no-internet view.
    if (error instanceof NetworkError) {

    } else if (error instanceof NoConnectionError) {

    } else if (error instanceof ServerError) {

    } else if (error instanceof TimeoutError) {

    }
    // Both other layouts are hidden so that, whichever was showing before, only the no-internet
    // view remains.
    activity.noRecordLayout.setVisibility(View.GONE);
    activity.aboutUsLayout.setVisibility(View.GONE);
    activity.noInternetLayout.setVisibility(View.VISIBLE);
  }
}
