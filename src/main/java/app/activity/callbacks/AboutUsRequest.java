package app.activity.callbacks;

import c.c.b.j.a_2;
import c.c.b.p.b_2;

import com.alrovia.alrovia.Activity.AboutUsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * About-us content request; the form carries only device details, with no customer or session
 * field.
 */
public class AboutUsRequest extends b_2 {
  public final AboutUsActivity activity;

  public AboutUsRequest(AboutUsActivity activity, int method, String url, c.c.b.j.b_2 listener, a_2 errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> m() {
    Map<String, String> params = new HashMap<>();
    params.put("device_id", activity.networkHelper.getDeviceId(activity));
    params.put("device_token", activity.networkHelper.getDeviceToken());
    // device_type is always the fixed text "Android", whatever the device.
    params.put("device_type", "Android");
    params.put("device_os_details", activity.networkHelper.getDeviceOsDetails());
    params.put("ip_address", activity.networkHelper.getIpAddress(activity));
    params.put("device_modal_details", activity.networkHelper.getDeviceModelDetails());
    params.put("app_version_details", activity.networkHelper.getAppVersionDetails());
    return params;
  }

  @Override public Map<String, String> l() {
    return b.t.u.h();
  }
}
