package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.AboutUsActivity;

/**
 * Passes the about-us response to the activity's static handler; a non-String response fails the
 * cast.
 */
public class AboutUsStringCallback implements b_2 {
  public final AboutUsActivity activity;

  public AboutUsStringCallback(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object o) {
    String responseString = (String) o;
    AboutUsActivity.onAboutUsResponse(activity, responseString);
  }
}
