package app.activity.callbacks;

import c.c.b.p.b_2;
import b.t.u;

import com.alrovia.alrovia.Activity.MyCartActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request sending the customer, "cod" payment method, address,
 * time slot and device details.
 */
public class PlaceOrderRequest extends b_2 {

    public final MyCartActivity activity;

    public PlaceOrderRequest(MyCartActivity activity, int method, String url,
                              c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> l() {
        return u.h();
    }

    @Override
    public Map<String, String> m() {
        // Built fresh per call. The address and time slot are read from the activity when this
        // runs, so they must hold the chosen values by then.
        Map<String, String> params = new HashMap<>();
        params.put("cust_id", activity.sessionManager.getCustomerId());
        // The payment method is always the literal "cod"; no other value is sent from here.
        params.put("payment_method", "cod");
        params.put("address_id", activity.addressId);
        params.put("time_slot_id", activity.selectedTimeSlotId);
        params.put("device_id", activity.atClassUtil.getDeviceId(activity));
        // HashMap accepts a null from any of these getters as the value.
        params.put("device_type", "Android");
        params.put("device_token", activity.atClassUtil.getDeviceToken());
        params.put("device_os_details", activity.atClassUtil.getDeviceOsDetails());
        params.put("ip_address", activity.atClassUtil.getIpAddress(activity));
        params.put("device_modal_details", activity.atClassUtil.getDeviceModelDetails());
        params.put("app_version_details", activity.atClassUtil.getAppVersionDetails());
        return params;
    }
}
