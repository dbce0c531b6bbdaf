/*
 * Builds the Volley request that changes a signed-in customer's password. It sends the session
 * mobile number, the three password fields with password_type fixed to change, and device details,
 * under the shared default headers.
 */
package app.activity.callbacks;

import app.core.common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends StringRequest {
    public final ChangePasswordActivity activity;

    public ChangePasswordRequest(ChangePasswordActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    /**
     * Volley calls this when the body is built, so the password fields are read as they stand at
     * send time.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cust_mobile", activity.session.getCustomerMobile());
        // The new password is trimmed here directly, while the old and confirm fields go through
        // AppUtils.putText under their own keys.
        params.put("cust_password", activity.newPasswordField.getText().toString().trim());
        params.put("password_type", "change");
        AppUtils.putText(activity.oldPasswordField, params, "cust_old_password");
        AppUtils.putText(activity.confirmPasswordField, params, "cust_confirm_password");

        // Device fields come from the activity's connectionDetector, using the same seven keys as
        // the other requests in this package.
        params.put("device_id", activity.connectionDetector.getDeviceId(activity));
        params.put("device_token", activity.connectionDetector.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionDetector.getDeviceOsDetails());
        params.put("ip_address", activity.connectionDetector.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionDetector.getDeviceModelDetails());
        params.put("app_version_details", activity.connectionDetector.getAppVersionDetails());

        return params;
    }
}
