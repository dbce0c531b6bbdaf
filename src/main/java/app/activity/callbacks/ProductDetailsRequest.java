/*
 * Volley string request for one product's details, identified by the activity's productId together
 * with the session's customer id, plus device details from deviceUtils. The headers come from the
 * shared HeaderUtils defaults, and the parameters are read from the activity when Volley builds
 * the body.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.ProductDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request sending the customer, product and device details.
 */
public class ProductDetailsRequest extends StringRequest {

    public final ProductDetailsActivity activity;

    public ProductDetailsRequest(ProductDetailsActivity activity, int method, String url,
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
        Map<String, String> params = new HashMap<>();
        // Both ids are read at send time, so a productId changed after queuing but before sending
        // is the one that goes out.
        params.put("cust_id", activity.sessionManager.getCustomerId());
        params.put("pro_id", activity.productId);
        params.put("device_id", activity.deviceUtils.getDeviceId(activity));
        params.put("device_type", "Android");
        params.put("device_token", activity.deviceUtils.getDeviceToken());
        params.put("device_os_details", activity.deviceUtils.getDeviceOsDetails());
        params.put("ip_address", activity.deviceUtils.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceUtils.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceUtils.getAppVersionDetails());
        return params;
    }
}
