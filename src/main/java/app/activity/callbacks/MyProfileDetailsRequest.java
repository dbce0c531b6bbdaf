/*
 * Builds the Volley string request that sends edited profile fields. It sends the session's
 * customer id; the current name, email and mobile text from the activity's inputs; and device
 * details from its utils helper. Headers come from HeaderUtils.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.MyProfileActivity;

import java.util.HashMap;
import java.util.Map;

public class MyProfileDetailsRequest extends StringRequest {
  public final MyProfileActivity activity;

  public MyProfileDetailsRequest(MyProfileActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getParams() {
    HashMap<String, String> params = new HashMap<>();
    params.put("cust_id", activity.session.getCustomerId());
    // The input text is read when Volley asks for the body. So edits made after the request was
    // created but before it was sent are included. Values go out untrimmed and unchecked, and
    // empty fields are sent as "".
    params.put("cust_name", activity.nameInput.getText().toString());
    params.put("cust_email", activity.emailInput.getText().toString());
    params.put("cust_mobile", activity.mobileInput.getText().toString());
    params.put("device_id", activity.utils.getDeviceId(activity));
    params.put("device_token", activity.utils.getDeviceToken());
    // The device fields match the ones MyProfileRequest sends. Keep the keys in step if the server
    // contract changes.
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
