/*
 * Volley string request that places a cash-on-delivery order. getParams reads the customer id from
 * the session, the address and time slot ids from the cart activity, and the device details from
 * its atClassUtil, all at the moment Volley builds the body. Those activity fields must therefore
 * be set before the request is sent.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.MyCartActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request sending the customer, "cod" payment method, address,
 * time slot and device details.
 */
public class PlaceOrderRequest extends StringRequest {

    public final MyCartActivity activity;

    public PlaceOrderRequest(MyCartActivity activity, int method, String url,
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
        params.put("cust_id", activity.sessionManager.getCustomerId());
        // The payment method is always cod; this request sends no other method.
        params.put("payment_method", "cod");
        // The map accepts null values, but Volley's parameter encoding throws on them, so
        // addressId and selectedTimeSlotId must be set.
        params.put("address_id", activity.addressId);
        params.put("time_slot_id", activity.selectedTimeSlotId);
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
