package app.activity.callbacks;

import c.c.b.j.a_2;
import c.c.b.p.b_2;

import com.alrovia.alrovia.Activity.MyProfileActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile fetch request; the customer is identified only by the session's id, sent with device
 * details.
 */
public class MyProfileRequest extends b_2 {
  public final MyProfileActivity activity;

  public MyProfileRequest(MyProfileActivity activity, int method, String url, c.c.b.j.b_2 listener, a_2 errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> m() {
    Map<String, String> params = new HashMap<>();
    // No profile fields go here, unlike the update request, which also sends name, email and
    // mobile.
    params.put("cust_id", activity.session.getCustomerId());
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
