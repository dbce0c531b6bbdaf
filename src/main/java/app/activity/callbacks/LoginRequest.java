/*
 * Builds a Volley form request for login, taking the mobile number and password from the
 * activity's input fields and adding device details when Volley asks for the body. getParams()
 * runs at send time, so the text in the fields at that moment is what gets sent.
 */
package app.activity.callbacks;

import app.core.common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest
{
    public final LoginActivity activity;

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<>();
        AppUtils.putText(activity.mobileInput, params, "cust_mobile");
        AppUtils.putText(activity.passwordInput, params, "cust_password");
        // throw null raises a NullPointerException, so a missing util stops getParams() before any
        // device value is put.
        if(activity.util == null) throw null;
        // device_type is a fixed literal, not read from util.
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
    public Map<String, String> getHeaders()
    {
        return HeaderUtils.defaultHeaders();
    }
}
