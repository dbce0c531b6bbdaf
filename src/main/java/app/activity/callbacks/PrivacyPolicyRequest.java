package app.activity.callbacks;

import app.net.http.request.ApiRequest;
import app.net.http.response.ErrorListener;
import app.net.http.response.SuccessListener;
import util.network.ApiHeaders;

import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request used by PrivacyPolicyActivity, sending device details.
 */
public class PrivacyPolicyRequest extends ApiRequest {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyRequest(PrivacyPolicyActivity activity, int method, String url,
                                 SuccessListener successListener, ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiHeaders.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built, and every value is read from the activity each time this runs, not
        // when the request is constructed.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", activity.appUtils.getDeviceId(activity));
        params.put("device_token", activity.appUtils.getDeviceToken());
        // The device type is a fixed literal. The other values come from appUtils, and HashMap
        // keeps any null they return.
        params.put("device_type", "Android");
        params.put("device_os_details", activity.appUtils.getOsDetails());
        params.put("ip_address", activity.appUtils.getIpAddress(activity));
        params.put("device_modal_details", activity.appUtils.getModelDetails());
        params.put("app_version_details", activity.appUtils.getAppVersion());
        return params;
    }
}
