package app.activity.callbacks;

import app.net.http.request.ApiRequest;
import app.net.http.response.ErrorListener;
import app.net.http.response.SuccessListener;
import util.network.ApiHeaders;

import com.alrovia.alrovia.Activity.ContactUsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * API request for ContactUsActivity, sending device details.
 */
public class ContactUsRequest extends ApiRequest {

    public final ContactUsActivity activity;

    public ContactUsRequest(ContactUsActivity activity, int method, String url,
                             SuccessListener successListener, ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiHeaders.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on every call, so the values are connectionHelper's results at that
        // moment, not at construction.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", activity.connectionHelper.getDeviceId(activity));
        params.put("device_token", activity.connectionHelper.getDeviceToken());
        // Only device_type is a fixed literal. HashMap stores a null from any helper call as the
        // value.
        params.put("device_type", "Android");
        params.put("device_os_details", activity.connectionHelper.getOsDetails());
        params.put("ip_address", activity.connectionHelper.getIpAddress(activity));
        params.put("device_modal_details", activity.connectionHelper.getModelDetails());
        params.put("app_version_details", activity.connectionHelper.getAppVersion());
        return params;
    }
}
