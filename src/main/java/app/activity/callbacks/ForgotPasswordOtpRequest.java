/*
 * Builds the Volley request that verifies a forgot-password OTP. The code is assembled from six
 * boxes in order and sent with the mobile number and the device fields, under the default headers.
 */
package app.activity.callbacks;

import app.core.common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordOtpRequest extends StringRequest {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordOtpRequest(ForgotPasswordOtpVerificationActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    /**
     * Volley calls this while building the body, so the boxes are read at send time.
     */
    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("cust_mobile", activity.mobileNumber);
        // The six boxes are joined in order, box 1 first, into one mobile_otp string; changing the
        // call order changes the code sent.
        StringBuilder otpResult = new StringBuilder();
        AppUtils.appendText(activity.otpBox1, otpResult);
        AppUtils.appendText(activity.otpBox2, otpResult);
        AppUtils.appendText(activity.otpBox3, otpResult);
        AppUtils.appendText(activity.otpBox4, otpResult);
        AppUtils.appendText(activity.otpBox5, otpResult);
        // The sixth box is appended directly from getText() instead of going through
        // AppUtils.appendText.
        otpResult.append(activity.otpBox6.getText().toString());

        params.put("mobile_otp", otpResult.toString());

        // These are the same seven device keys as in the other requests, here read from
        // deviceInfo.
        params.put("device_type", "Android");
        params.put("device_id", activity.deviceInfo.getDeviceId(activity));
        params.put("device_token", activity.deviceInfo.getDeviceToken());
        params.put("device_os_details", activity.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", activity.deviceInfo.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceInfo.getAppVersionDetails());

        return params;
    }
}
