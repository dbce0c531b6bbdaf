package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.MyProfileActivity;

/**
 * Passes the profile response to the activity's static handler; a non-String response fails the
 * cast.
 */
public class MyProfileStringCallback implements b_2 {
  public final MyProfileActivity activity;

  public MyProfileStringCallback(MyProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object o) {
    String responseString = (String) o;
    MyProfileActivity.handleProfileResponse(activity, responseString);
  }
}
