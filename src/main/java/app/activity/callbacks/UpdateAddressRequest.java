package app.activity.callbacks;

import c.c.b.p.b_2;

import com.alrovia.alrovia.Activity.EditAddressActivity;

import java.util.HashMap;
import java.util.Map;

public class UpdateAddressRequest extends b_2
{
    public final EditAddressActivity activity;

    public UpdateAddressRequest(EditAddressActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> m()
    {
        HashMap<String, String> params = new HashMap<>();
        // addressId, pincodeId and isDefault are taken as they stand on the activity when this
        // runs, so they must be set before the request builds its map.
        params.put("address_id", activity.addressId);
        c.c.a.a.a_2.p(activity.nameField, params, "name");
        c.c.a.a.a_2.p(activity.addressField, params, "address");
        c.c.a.a.a_2.p(activity.localityField, params, "locality");
        params.put("pincode_id", activity.pincodeId);
        c.c.a.a.a_2.p(activity.cityField, params, "city");
        c.c.a.a.a_2.p(activity.stateField, params, "state");
        c.c.a.a.a_2.p(activity.mobileField, params, "mobile_number");
        params.put("is_default", activity.isDefault);
        if(activity.util == null) throw null;
        // device_type is always the literal "Android"; the other device values come from util.
        params.put("device_type", "Android");
        params.put("device_id", activity.util.getDeviceId(activity));
        params.put("device_token", activity.util.getDeviceToken());
        params.put("device_os_details", activity.util.getDeviceOsDetails());
        params.put("ip_address", activity.util.getIpAddress(activity));
        params.put("device_modal_details", activity.util.getDeviceModelDetails());
        params.put("app_version_details", activity.util.getAppVersionDetails());
        return params;
    }

    @Override
    public Map<String, String> l()
    {
        return b.t.u.h();
    }
}
