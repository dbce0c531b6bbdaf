/*
 * Builds a Volley form request for sign-up from the activity's name, email, mobile, password and
 * confirm-password fields plus device details. Volley calls getParams() when it encodes the body,
 * so the text in the fields at send time is what gets sent. Both passwords are sent as typed, with
 * no comparison here.
 */
package app.activity.callbacks;

import app.core.common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.SignUpActivity;

import java.util.HashMap;
import java.util.Map;

public class SignUpRequest extends StringRequest
{
    public final SignUpActivity activity;

    public SignUpRequest(SignUpActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<>();
        AppUtils.putText(activity.nameField, params, "cust_name");
        AppUtils.putText(activity.emailField, params, "cust_email");
        AppUtils.putText(activity.mobileField, params, "cust_mobile");
        AppUtils.putText(activity.passwordField, params, "cust_password");
        AppUtils.putText(activity.confirmPasswordField, params, "cust_confirm_password");
        // throw null raises a NullPointerException, so a missing deviceUtils stops getParams()
        // before any device value is put.
        if(activity.deviceUtils == null) throw null;
        // device_type is always Android; it is put before the values read from deviceUtils.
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
    public Map<String, String> getHeaders()
    {
        return HeaderUtils.defaultHeaders();
    }
}
