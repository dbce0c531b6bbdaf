/*
 * Volley success listener that casts the response to String and passes it, with the activity given
 * at construction, to the static AboutUsActivity.onAboutUsResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.AboutUsActivity;

public class AboutUsStringCallback implements Response.Listener {
  public final AboutUsActivity activity;

  public AboutUsStringCallback(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object o) {
    String responseString = (String) o;
    AboutUsActivity.onAboutUsResponse(activity, responseString);
  }
}
