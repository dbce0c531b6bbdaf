package app.activity.callbacks;

import c.c.b.p.b_2;
import b.t.u;

import com.alrovia.alrovia.Activity.ResetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reset-password body: the mobile number held by the activity, the trimmed new password, and the
 * device fields.
 */
public class ResetPasswordRequest extends b_2 {
    public final ResetPasswordActivity activity;

    public ResetPasswordRequest(ResetPasswordActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener) {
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
        params.put("cust_mobile", activity.mobileNumber);
        params.put("cust_password", activity.etNewPassword.getText().toString().trim());
        // password_type is a single space, not an empty string. The change-password request sends
        // "change" under this key.
        params.put("password_type", " ");

        params.put("device_id", activity.deviceInfo.getDeviceId(activity));
        params.put("device_token", activity.deviceInfo.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", activity.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", activity.deviceInfo.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceInfo.getAppVersionDetails());

        return params;
    }
}
