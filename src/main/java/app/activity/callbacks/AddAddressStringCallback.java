package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.AddAddressActivity;

/**
 * Passes the add-address response to the activity's static handler; a non-String response fails
 * the cast.
 */
public class AddAddressStringCallback implements b_2 {
  public final AddAddressActivity activity;

  public AddAddressStringCallback(AddAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object o) {
    String responseString = (String) o;
    AddAddressActivity.handleAddAddressResponse(activity, responseString);
  }
}
