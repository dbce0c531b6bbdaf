/*
 * Builds the Volley string request that submits a registration OTP. The body pairs the activity's
 * mobileNumber with a code joined from six boxes and adds device details from the activity's
 * deviceInfo helper. Headers come from HeaderUtils, and the listeners pass straight to
 * StringRequest.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;

import java.util.HashMap;
import java.util.Map;

public class RegistrationOtpRequest extends StringRequest {

  public final RegistrationMobileOtpVerificationActivity activity;

  public RegistrationOtpRequest(RegistrationMobileOtpVerificationActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getParams() {
    // Volley calls this at send time, so the boxes and mobileNumber are read then, not when the
    // request object was created.
    Map<String, String> params = new HashMap<>();
    params.put("cust_mobile", activity.mobileNumber);

    // The six OTP boxes are joined into one code.
    StringBuilder otpBuilder = new StringBuilder();
    otpBuilder.append(activity.etOtp1.getText().toString());
    otpBuilder.append(activity.etOtp2.getText().toString());
    otpBuilder.append(activity.etOtp3.getText().toString());
    otpBuilder.append(activity.etOtp4.getText().toString());
    otpBuilder.append(activity.etOtp5.getText().toString());
    otpBuilder.append(activity.etOtp6.getText().toString());
    // The code is sent as joined, with no length check. Boxes 9, 8, empty, 6, 5, 4 give "98654",
    // and a trailing space typed in a box is kept.
    params.put("mobile_otp", otpBuilder.toString());

    // These device keys match the login OTP request. Only the helper object they are read from
    // differs.
    params.put("device_type", "Android");
    params.put("device_id", activity.deviceInfo.getDeviceId(activity));
    params.put("device_token", activity.deviceInfo.getDeviceToken());
    params.put("device_os_details", activity.deviceInfo.getDeviceOsDetails());
    params.put("ip_address", activity.deviceInfo.getIpAddress(activity));
    params.put("device_modal_details", activity.deviceInfo.getDeviceModelDetails());
    params.put("app_version_details", activity.deviceInfo.getAppVersionDetails());

    return params;
  }

  @Override public Map<String, String> getHeaders() {
    return HeaderUtils.defaultHeaders();
  }
}
