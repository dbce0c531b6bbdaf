package app.activity.callbacks;

import c.c.b.p.b_2;

import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;

import java.util.HashMap;
import java.util.Map;

public class ProductAvailabilityRequest extends b_2
{
    public final ProductNotAvailableToPlaceOrderActivity activity;

    public ProductAvailabilityRequest(ProductNotAvailableToPlaceOrderActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> m()
    {
        // Every value is read from the activity each time this runs, so session or device changes
        // made after construction are included.
        HashMap<String, String> params = new HashMap<>();
        params.put("cust_id", activity.session.getCustomerId());
        params.put("device_id", activity.connectionHelper.getDeviceId(activity));
        params.put("device_token", activity.connectionHelper.getDeviceToken());
        if(activity.connectionHelper == null) throw null;
        // device_type is always the literal "Android"; the other device values come from
        // connectionHelper.
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionHelper.getDeviceOsDetails());
        params.put("ip_address", activity.connectionHelper.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionHelper.getDeviceModelDetails());
        params.put("app_version_details", activity.connectionHelper.getAppVersionDetails());
        return params;
    }

    @Override
    public Map<String, String> l()
    {
        return b.t.u.h();
    }

}
