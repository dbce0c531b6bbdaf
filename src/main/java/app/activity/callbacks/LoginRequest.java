package app.activity.callbacks;

import c.c.b.p.b_2;

import com.alrovia.alrovia.Activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends b_2
{
    public final LoginActivity activity;

    public LoginRequest(LoginActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> m()
    {
        // Each key is put once; a second put under the same key would replace the first value.
        HashMap<String, String> params = new HashMap<>();
        c.c.a.a.a_2.p(activity.mobileInput, params, "cust_mobile");
        c.c.a.a.a_2.p(activity.passwordInput, params, "cust_password");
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
