/*
 * Sends a Volley string request whose form parameters describe the logged-in customer and the
 * device. The customer id comes from CustomerSession's stored preferences, and the device fields
 * come from the session's AtClass helper. Headers come from HeaderUtils.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;


import java.util.HashMap;
import java.util.Map;

public class CustomerRequest extends StringRequest {

    /**
     * Supplies the customer id, the Context and the AtClass helper that getParams reads on each
     * call.
     */
    public final CustomerSession session;

    public CustomerRequest(CustomerSession session, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        this.session = session;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = HeaderUtils.defaultHeaders();
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cust_id", session.getCustomerId());
        params.put("device_id", session.atClass.getDeviceId(session.context));
        params.put("device_type", "Android");
        params.put("device_token", session.atClass.getDeviceToken());
        params.put("device_os_details", session.atClass.getDeviceOsDetails());
        params.put("ip_address", session.atClass.getIpAddress(session.context));
        params.put("device_modal_details", session.atClass.getDeviceModelDetails());
        params.put("app_version_details", session.atClass.getAppVersionDetails());
        return params;
    }
}
