package app.activity.callbacks;

import c.c.b.p.b_2;

import com.alrovia.alrovia.Activity.SignUpActivity;

import java.util.HashMap;
import java.util.Map;

public class SignUpRequest extends b_2
{
    public final SignUpActivity activity;

    public SignUpRequest(SignUpActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> m()
    {
        HashMap<String, String> params = new HashMap<>();
        // Keys must match the names given here; each put replaces any earlier value under the same
        // key.
        c.c.a.a.a_2.p(activity.nameField, params, "cust_name");
        c.c.a.a.a_2.p(activity.emailField, params, "cust_email");
        c.c.a.a.a_2.p(activity.mobileField, params, "cust_mobile");
        c.c.a.a.a_2.p(activity.passwordField, params, "cust_password");
        c.c.a.a.a_2.p(activity.confirmPasswordField, params, "cust_confirm_password");
        if(activity.deviceUtils == null) throw null;
        // device_type is always the literal "Android"; the other device values are read from
        // deviceUtils when this runs.
        params.put("device_type", "Android");
        params.put("device_id", activity.deviceUtils.getDeviceId(activity));
        params.put("device_token", activity.deviceUtils.getDeviceToken());
        params.put("device_os_details", activity.deviceUtils.getDeviceOsDetails());
        params.put("ip_address", activity.deviceUtils.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceUtils.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceUtils.getAppVersionDetails());
        return params;
    }

    @Override
    public Map<String, String> l()
    {
        return b.t.u.h();
    }
}
