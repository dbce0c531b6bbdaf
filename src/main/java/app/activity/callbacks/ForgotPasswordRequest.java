/*
 * Volley string request for the forgot-password call. It sends the shared default headers and a
 * form body holding the mobile input and device details read from the activity's deviceInfo.
 */
package app.activity.callbacks;

import app.core.common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import com.alrovia.alrovia.Activity.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest extends StringRequest {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url,
                                 Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        // Volley asks for params when it encodes the body of a POST or PUT, so each call builds a
        // fresh map from the activity's current input and device state.
        Map<String, String> params = new HashMap<>();

        AppUtils.putText(activity.mobileInput, params, "cust_mobile");
        params.put("device_id", activity.deviceInfo.getDeviceId(activity));
        // device_type is a fixed literal, while every other device value comes from deviceInfo,
        // some of them needing the activity as a Context.
        params.put("device_type", "Android");
        params.put("device_token", activity.deviceInfo.getDeviceToken());
        params.put("device_os_details", activity.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", activity.deviceInfo.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceInfo.getAppVersionDetails());

        return params;
    }
}
