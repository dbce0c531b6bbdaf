package app.activity.callbacks;

import c.c.b.j.a_2;
import c.c.b.p.b_2;

import com.alrovia.alrovia.Activity.MyProfileActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile update request; sends the edited name, email and mobile with the session customer id and
 * device details.
 */
public class MyProfileDetailsRequest extends b_2 {
  public final MyProfileActivity activity;

  public MyProfileDetailsRequest(MyProfileActivity activity, int method, String url, c.c.b.j.b_2 listener, a_2 errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> m() {
    HashMap<String, String> params = new HashMap<>();
    params.put("cust_id", activity.session.getCustomerId());
    // Values go as typed, untrimmed; an empty box sends an empty string rather than leaving the
    // key out.
    params.put("cust_name", activity.nameInput.getText().toString());
    params.put("cust_email", activity.emailInput.getText().toString());
    params.put("cust_mobile", activity.mobileInput.getText().toString());
    params.put("device_id", activity.utils.getDeviceId(activity));
    params.put("device_token", activity.utils.getDeviceToken());
    params.put("device_type", "Android");
    params.put("device_os_details", activity.utils.getDeviceOsDetails());
    params.put("ip_address", activity.utils.getIpAddress(activity));
    params.put("device_modal_details", activity.utils.getDeviceModelDetails());
    params.put("app_version_details", activity.utils.getAppVersionDetails());
    return params;
  }

  @Override
  public Map<String, String> l() {
      return b.t.u.h();
  }
}
