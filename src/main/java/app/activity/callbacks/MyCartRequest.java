/*
 * Builds the Volley request for the cart screen. It sends only the session customer id plus device
 * details, all taken from MyCartActivity's helpers, with the shared default headers.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.MyCartActivity;

import java.util.HashMap;
import java.util.Map;

public class MyCartRequest extends StringRequest {
    public final MyCartActivity activity;

    public MyCartRequest(MyCartActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    /**
     * Volley reads these when it builds the body, so the customer id is the one held in the
     * session at send time.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cust_id", activity.sessionManager.getCustomerId());

        // Device fields come from atClassUtil, the same helper the checkout listener uses for its
        // network check.
        params.put("device_id", activity.atClassUtil.getDeviceId(activity));
        params.put("device_type", "Android");
        params.put("device_token", activity.atClassUtil.getDeviceToken());
        params.put("device_os_details", activity.atClassUtil.getDeviceOsDetails());
        params.put("ip_address", activity.atClassUtil.getIpAddress(activity));
        params.put("device_modal_details", activity.atClassUtil.getDeviceModelDetails());
        params.put("app_version_details", activity.atClassUtil.getAppVersionDetails());

        return params;
    }
}
