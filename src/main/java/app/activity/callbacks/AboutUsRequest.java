/*
 * Builds a Volley string request for the About Us screen. The form body carries device values
 * taken from the activity's networkHelper, and the headers come from HeaderUtils. The response and
 * error listeners are passed straight to StringRequest, so this class only shapes what is sent.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.AboutUsActivity;

import java.util.HashMap;
import java.util.Map;

public class AboutUsRequest extends StringRequest {
  public final AboutUsActivity activity;

  public AboutUsRequest(AboutUsActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getParams() {
    // Volley calls this when it builds the request body, not at construction, so each value is
    // read at send time. Volley attaches a body only for methods such as POST or PUT. The HashMap
    // gives the parameters no fixed order.
    Map<String, String> params = new HashMap<>();
    params.put("device_id", activity.networkHelper.getDeviceId(activity));
    params.put("device_token", activity.networkHelper.getDeviceToken());
    params.put("device_type", "Android");
    params.put("device_os_details", activity.networkHelper.getDeviceOsDetails());
    params.put("ip_address", activity.networkHelper.getIpAddress(activity));
    params.put("device_modal_details", activity.networkHelper.getDeviceModelDetails());
    params.put("app_version_details", activity.networkHelper.getAppVersionDetails());
    return params;
  }

  @Override public Map<String, String> getHeaders() {
    return HeaderUtils.defaultHeaders();
  }
}
