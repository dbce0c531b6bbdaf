/*
 * Builds a Volley form request that checks product availability for the current customer. It sends
 * the customer id from the activity's session and device details from its connection helper.
 * Volley calls getParams() while it encodes the body, so both are read at send time, and the
 * activity must still hold them then. Headers come from HeaderUtils.defaultHeaders().
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

import java.util.HashMap;
import java.util.Map;

public class ProductAvailabilityRequest extends StringRequest
{
    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductAvailabilityRequest(ProductNotAvailableToPlaceOrderActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams()
    {
        // The map is rebuilt on each call, so no value from an earlier call carries over.
        HashMap<String, String> params = new HashMap<>();
        params.put("cust_id", activity.session.getCustomerId());
        params.put("device_id", activity.connectionHelper.getDeviceId(activity));
        params.put("device_token", activity.connectionHelper.getDeviceToken());
        if(activity.connectionHelper == null) throw null;
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionHelper.getDeviceOsDetails());
        params.put("ip_address", activity.connectionHelper.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionHelper.getDeviceModelDetails());
        params.put("app_version_details", activity.connectionHelper.getAppVersionDetails());
        return params;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return HeaderUtils.defaultHeaders();
    }

}
