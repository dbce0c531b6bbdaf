package app.activity.callbacks;

import c.c.b.p.b_2;
import b.t.u;

import com.alrovia.alrovia.Activity.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the change-password form: the mobile number from the session, the three password fields
 * and password_type "change", plus the device fields.
 */
public class ChangePasswordRequest extends b_2 {
    public final ChangePasswordActivity activity;

    public ChangePasswordRequest(ChangePasswordActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener) {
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
        params.put("cust_mobile", activity.session.getCustomerMobile());
        // The new password is trimmed here, so leading or trailing spaces are not sent. The old
        // and confirm fields go through c.c.a.a.a_2.p instead.
        params.put("cust_password", activity.newPasswordField.getText().toString().trim());
        // The value "change" separates this call from the reset flow, which sends a single space
        // as password_type.
        params.put("password_type", "change");
        c.c.a.a.a_2.p(activity.oldPasswordField, params, "cust_old_password");
        c.c.a.a.a_2.p(activity.confirmPasswordField, params, "cust_confirm_password");

        params.put("device_id", activity.connectionDetector.getDeviceId(activity));
        params.put("device_token", activity.connectionDetector.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionDetector.getDeviceOsDetails());
        params.put("ip_address", activity.connectionDetector.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionDetector.getDeviceModelDetails());
        params.put("app_version_details", activity.connectionDetector.getAppVersionDetails());

        return params;
    }
}
