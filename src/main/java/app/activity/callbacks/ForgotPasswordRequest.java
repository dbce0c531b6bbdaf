package app.activity.callbacks;

import com.alrovia.alrovia.Activity.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest extends c.c.b.p.b_2 {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url,
                                 c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> l() {
        return b.t.u.h();
    }

    @Override
    public Map<String, String> m() {
        // A new map is built on each call, so device values reflect the moment it runs;
        // device_type is always the literal Android.
        Map<String, String> params = new HashMap<>();

        c.c.a.a.a_2.p(activity.mobileInput, params, "cust_mobile");
        // Device fields come from the activity's deviceInfo, and every key is sent exactly as
        // written, including device_modal_details.
        params.put("device_id", activity.deviceInfo.getDeviceId(activity));
        params.put("device_type", "Android");
        params.put("device_token", activity.deviceInfo.getDeviceToken());
        params.put("device_os_details", activity.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", activity.deviceInfo.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceInfo.getAppVersionDetails());

        return params;
    }
}
