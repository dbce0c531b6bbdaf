package app.account;

import b.t.u;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends c.c.b.p.b_2 {
    public final HomeFragment home;

    public FeedbackRequest(HomeFragment home, int method, String url,
                           c.c.b.j.b_2 responseListener,
                           c.c.b.j.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.home = home;
    }

    @Override
    public Map<String, String> m() {
        Map<String, String> params = new HashMap<>();
        params.put("cust_id", home.sessionManager.getCustomerId());
        params.put("device_type", "Android");
        params.put("device_id", home.deviceInfo.getDeviceId(home.context));
        params.put("device_token", home.deviceInfo.getDeviceToken());
        params.put("device_os_details", home.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", home.deviceInfo.getIpAddress(home.context));
        params.put("device_modal_details", home.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", home.deviceInfo.getAppVersionDetails());
        return params;
    }

    @Override
    public Map<String, String> l() {
        return u.h();
    }
}
