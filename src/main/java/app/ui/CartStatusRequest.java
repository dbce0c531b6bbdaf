/*
 * Volley string request that reports a cart item's new status together with details of this
 * device. Headers come from HeaderUtils and the body from getParams.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose getParams() carries cart_id and status plus device details. The device details are read
 * from the owning CartProductAdapter's deviceInfo.
 */
public class CartStatusRequest extends StringRequest {

    public final String cartId;
    public final String status;
    public final CartProductAdapter owner;

    /**
     * cartId and status are stored as given and sent unchanged; owner supplies the context and
     * deviceInfo when the body is built.
     */
    public CartStatusRequest(CartProductAdapter owner, int method, String url, Response.Listener successListener,
                             Response.ErrorListener errorListener, String cartId, String status) {
        super(method, url, successListener, errorListener);

        this.owner = owner;
        this.cartId = cartId;
        this.status = status;
    }

    @Override
    public Map<String, String> getHeaders() {

        return HeaderUtils.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        // Volley builds the form body from these params only for methods that carry a body, such
        // as POST, and only when the request goes out. The device values are therefore read at
        // send time, not at construction.
        Map<String, String> params = new HashMap<>();

        params.put("cart_id", cartId);
        params.put("status", status);
        params.put("device_id", owner.deviceInfo.getDeviceId(owner.context));
        params.put("device_token", owner.deviceInfo.getDeviceToken());
        // Fixed value; every other device field comes from deviceInfo.
        params.put("device_type", "Android");
        params.put("device_os_details", owner.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", owner.deviceInfo.getIpAddress(owner.context));
        params.put("device_modal_details", owner.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", owner.deviceInfo.getAppVersionDetails());

        return params;
    }
}
