/*
 * Success listener that casts the Volley response to String and passes it, with its activity, to
 * the static MyProfileActivity.handleProfileResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.MyProfileActivity;

public class MyProfileStringCallback implements Response.Listener {
  public final MyProfileActivity activity;

  public MyProfileStringCallback(MyProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object o) {
    String responseString = (String) o;
    MyProfileActivity.handleProfileResponse(activity, responseString);
  }
}
