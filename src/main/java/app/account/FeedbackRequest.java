/*
 * Posts the feedback lookup as form parameters, built from the customer session and device info of
 * the given HomeFragment, and sends the shared default headers.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends StringRequest {
    public final HomeFragment home;

    public FeedbackRequest(HomeFragment home, int method, String url,
                           Response.Listener responseListener,
                           Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.home = home;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these parameters when it builds the request body, not when the request is
        // constructed, so the fragment's session and device info must still be set at dispatch.
        // cust_id comes from the session; the other fields describe the device.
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
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }
}
