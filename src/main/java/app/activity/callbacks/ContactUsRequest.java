package app.activity.callbacks;

import c.c.b.p.b_2;
import b.t.u;

import com.alrovia.alrovia.Activity.ContactUsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request for ContactUsActivity, sending device details.
 */
public class ContactUsRequest extends b_2 {

    public final ContactUsActivity activity;

    public ContactUsRequest(ContactUsActivity activity, int method, String url,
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
        // A fresh map is built on every call, so the values are connectionHelper's results at that
        // moment, not at construction.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", activity.connectionHelper.getDeviceId(activity));
        params.put("device_token", activity.connectionHelper.getDeviceToken());
        // Only device_type is a fixed literal. HashMap stores a null from any helper call as the
        // value.
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionHelper.getDeviceOsDetails());
        params.put("ip_address", activity.connectionHelper.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionHelper.getDeviceModelDetails());
        params.put("app_version_details", activity.connectionHelper.getAppVersionDetails());
        return params;
    }
}
