/*
 * Holds nothing but the activity, so one instance keeps no state from one response to the next.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.MyProfileActivity;

/**
 * Passes the profile update response to the activity's static handler; a non-String response fails
 * the cast.
 */
public class MyProfileDetailsSuccessListener implements Response.Listener {
  public final MyProfileActivity activity;

  public MyProfileDetailsSuccessListener(MyProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object o) {
    // A null response passes the cast and reaches the handler as null.
    String responseString = (String) o;
    MyProfileActivity.handleUpdateResponse(activity, responseString);
  }
}
