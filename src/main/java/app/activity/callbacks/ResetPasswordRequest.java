/*
 * Builds the Volley request that resets a customer's password. It sends the mobile number held by
 * the activity, the trimmed new password and device details, under the shared default headers.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordRequest extends StringRequest {
    public final ResetPasswordActivity activity;

    public ResetPasswordRequest(ResetPasswordActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    /**
     * Volley calls this while building the body, so etNewPassword is read at send time.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cust_mobile", activity.mobileNumber);
        params.put("cust_password", activity.etNewPassword.getText().toString().trim());
        // password_type is a single space here, whereas ChangePasswordRequest sends change for the
        // same key.
        params.put("password_type", " ");

        // Device fields come from deviceInfo, using the same seven keys as the other requests.
        params.put("device_id", activity.deviceInfo.getDeviceId(activity));
        params.put("device_token", activity.deviceInfo.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", activity.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", activity.deviceInfo.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceInfo.getAppVersionDetails());

        return params;
    }
}
