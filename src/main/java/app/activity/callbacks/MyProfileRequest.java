/*
 * Builds the Volley string request for the session customer's profile. It sends the customer id
 * with device details from the activity's utils helper and uses HeaderUtils for headers. Unlike
 * MyProfileDetailsRequest, it carries no input-field values.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.MyProfileActivity;

import java.util.HashMap;
import java.util.Map;

public class MyProfileRequest extends StringRequest {
  public final MyProfileActivity activity;

  public MyProfileRequest(MyProfileActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getParams() {
    // Volley calls this when it builds the body. The parameters are carried only by methods Volley
    // sends a body with, such as POST, so a GET request would not include them.
    Map<String, String> params = new HashMap<>();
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
  public Map<String, String> getHeaders() {
    return HeaderUtils.defaultHeaders();
  }
}
