/*
 * Volley string request for the terms and conditions call. It sends the default headers and a form
 * body of device details only, each read from the activity's connectionChecker when Volley builds
 * the body.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import com.alrovia.alrovia.Activity.TermsConditionActivity;

import java.util.HashMap;
import java.util.Map;

public class TermsConditionRequest extends StringRequest {
    public final TermsConditionActivity activity;

    public TermsConditionRequest(TermsConditionActivity activity, int method, String url,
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
        // No customer value is sent, and the map is rebuilt on every call, so the values reflect
        // the device state at encoding time.
        Map<String, String> params = new HashMap<>();

        params.put("device_id", activity.connectionChecker.getDeviceId(activity));
        params.put("device_token", activity.connectionChecker.getDeviceToken());
        // device_type is the only hard-coded value; getDeviceId and getIpAddress need the activity
        // as a Context.
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionChecker.getDeviceOsDetails());
        params.put("ip_address", activity.connectionChecker.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionChecker.getDeviceModelDetails());
        params.put("app_version_details", activity.connectionChecker.getAppVersionDetails());

        return params;
    }
}
