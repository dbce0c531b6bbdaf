/*
 * Builds the Volley request that loads one order's summary. It sends the customer id and the
 * activity's orderId, plus device details, under the shared default headers.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.OrderSummaryActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderSummaryRequest extends StringRequest {
    public final OrderSummaryActivity activity;

    public OrderSummaryRequest(OrderSummaryActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    /**
     * Volley calls this when building the body, so orderId is read as the activity holds it at
     * send time rather than at construction.
     */
    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        // The customer id is taken from dialogHelper and the device fields from appUtils, both
        // members of OrderSummaryActivity.
        params.put("cust_id", activity.dialogHelper.getCustomerId());
        params.put("order_id", activity.orderId);

        params.put("device_id", activity.appUtils.getDeviceId(activity));
        params.put("device_type", "Android");
        params.put("device_token", activity.appUtils.getDeviceToken());
        params.put("device_os_details", activity.appUtils.getDeviceOsDetails());
        params.put("ip_address", activity.appUtils.getIpAddress(activity));
        params.put("device_modal_details", activity.appUtils.getDeviceModelDetails());
        params.put("app_version_details", activity.appUtils.getAppVersionDetails());

        return params;
    }
}
