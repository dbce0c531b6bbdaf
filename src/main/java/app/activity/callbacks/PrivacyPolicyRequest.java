/*
 * Volley string request for the privacy policy screen that sends default headers and device
 * details only, with no customer id. getParams gathers each value from the activity's appUtils
 * when Volley builds the body, so appUtils must be ready by the time the request is sent.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request used by PrivacyPolicyActivity, sending device details.
 */
public class PrivacyPolicyRequest extends StringRequest {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyRequest(PrivacyPolicyActivity activity, int method, String url,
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
        // A new map is built on each call; device_type is the only fixed value.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", activity.appUtils.getDeviceId(activity));
        params.put("device_token", activity.appUtils.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", activity.appUtils.getDeviceOsDetails());
        params.put("ip_address", activity.appUtils.getIpAddress(activity));
        params.put("device_modal_details", activity.appUtils.getDeviceModelDetails());
        params.put("app_version_details", activity.appUtils.getAppVersionDetails());
        return params;
    }
}
