/*
 * Volley string request that carries the device fields sent by the contact screen. Volley calls
 * getHeaders and getParams while building the request, and getParams reads each value from the
 * activity's connectionHelper at that moment, so the helper must be usable by the time the request
 * is sent.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.ContactUsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request for ContactUsActivity, sending device details.
 */
public class ContactUsRequest extends StringRequest {

    public final ContactUsActivity activity;

    public ContactUsRequest(ContactUsActivity activity, int method, String url,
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
        // A new map is built on each call, so the values are the helper's current ones rather than
        // those at construction.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", activity.connectionHelper.getDeviceId(activity));
        params.put("device_token", activity.connectionHelper.getDeviceToken());
        // The only fixed value; every other entry comes from connectionHelper.
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionHelper.getDeviceOsDetails());
        params.put("ip_address", activity.connectionHelper.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionHelper.getDeviceModelDetails());
        params.put("app_version_details", activity.connectionHelper.getAppVersionDetails());
        return params;
    }
}
