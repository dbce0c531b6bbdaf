/*
 * Success listener that casts Volley's response to String and hands it, with its activity, to the
 * static AddAddressActivity.handleAddAddressResponse. The cast holds only when it is paired with a
 * StringRequest.
 */
package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.AddAddressActivity;

public class AddAddressStringCallback implements Response.Listener {
  public final AddAddressActivity activity;

  public AddAddressStringCallback(AddAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object o) {
    String responseString = (String) o;
    AddAddressActivity.handleAddAddressResponse(activity, responseString);
  }
}
