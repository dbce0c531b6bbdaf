package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.MyProfileActivity;

/**
 * Passes the profile update response to the activity's static handler; a non-String response fails
 * the cast.
 */
public class MyProfileErrorStringCallback implements b_2 {
  public final MyProfileActivity activity;

  public MyProfileErrorStringCallback(MyProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object o) {
    String responseString = (String) o;
    MyProfileActivity.handleUpdateResponse(activity, responseString);
  }
}
