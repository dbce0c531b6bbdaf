/*
 * Builds the Volley string request that submits a login OTP. The form body pairs the activity's
 * mobileNumber with a code read from six input boxes and adds device details from the activity's
 * util helper. Headers come from HeaderUtils, and the listeners go straight to StringRequest.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginOtpRequest extends StringRequest {

  public final LoginOtpVerificationActivity activity;

  public LoginOtpRequest(LoginOtpVerificationActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getParams() {
    // Volley calls this when it builds the body, so the boxes and mobileNumber are read at send
    // time, not when the request was created.
    HashMap<String, String> params = new HashMap<>();
    params.put("cust_mobile", activity.mobileNumber);

    // The six OTP boxes are joined into one code.
    StringBuilder otpBuilder = new StringBuilder();
    otpBuilder.append(activity.otpInput1.getText().toString());
    otpBuilder.append(activity.otpInput2.getText().toString());
    otpBuilder.append(activity.otpInput3.getText().toString());
    otpBuilder.append(activity.otpInput4.getText().toString());
    otpBuilder.append(activity.otpInput5.getText().toString());
    otpBuilder.append(activity.otpInput6.getText().toString());
    // There is no length check or padding. Boxes holding 1, 2, empty, 4, 5, 6 send "12456", and
    // every box empty sends "".
    params.put("mobile_otp", otpBuilder.toString());

    // The device fields repeat the same keys used by the other requests in this package. Only the
    // helper object they come from differs.
    params.put("device_type", "Android");
    params.put("device_id", activity.util.getDeviceId(activity));
    params.put("device_token", activity.util.getDeviceToken());
    params.put("device_os_details", activity.util.getDeviceOsDetails());
    params.put("ip_address", activity.util.getIpAddress(activity));
    params.put("device_modal_details", activity.util.getDeviceModelDetails());
    params.put("app_version_details", activity.util.getAppVersionDetails());

    return params;
  }

  @Override public Map<String, String> getHeaders() {
    return HeaderUtils.defaultHeaders();
  }
}
