package app.activity.callbacks;

import c.c.b.p.b_2;
import b.t.u;

import com.alrovia.alrovia.Activity.AddAddressActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form body for saving an address from the activity's current inputs, plus the device
 * fields every request in this package sends.
 */
public class AddAddressRequest extends b_2 {
    public final AddAddressActivity activity;

    public AddAddressRequest(AddAddressActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> l() {
        return u.h();
    }

    @Override
    public Map<String, String> m() {
        Map<String, String> params = new HashMap<>();
        // cust_id, pincode_id and is_default come from activity state rather than input fields.
        // The text fields are copied by c.c.a.a.a_2.p under the keys given.
        params.put("cust_id", activity.sessionManager.getCustomerId());
        c.c.a.a.a_2.p(activity.nameInput, params, "name");
        c.c.a.a.a_2.p(activity.addressInput, params, "address");
        c.c.a.a.a_2.p(activity.localityInput, params, "locality");
        params.put("pincode_id", activity.pincodeId);
        c.c.a.a.a_2.p(activity.townCityInput, params, "city");
        c.c.a.a.a_2.p(activity.stateInput, params, "state");
        c.c.a.a.a_2.p(activity.mobileNumberInput, params, "mobile_number");
        params.put("is_default", activity.defaultAddressFlag);

        // These are the same device fields and key spellings as in the other requests here,
        // including device_modal_details.
        params.put("device_type", "Android");
        params.put("device_id", activity.networkHelper.getDeviceId(activity));
        params.put("device_token", activity.networkHelper.getDeviceToken());
        params.put("device_os_details", activity.networkHelper.getDeviceOsDetails());
        params.put("ip_address", activity.networkHelper.getIpAddress(activity));
        params.put("device_modal_details", activity.networkHelper.getDeviceModelDetails());
        params.put("app_version_details", activity.networkHelper.getAppVersionDetails());

        return params;
    }
}
