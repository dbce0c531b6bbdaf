/*
 * Volley string request from ProductListScreen that sends a cart id and a new status with this
 * device's details, using HeaderUtils for the headers.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose getParams() carries cart_id and status plus device details. The device details are read
 * from the owning ProductListScreen's atClass.
 */
public class CartUpdateRequest extends StringRequest {

    public final String cartId;
    public final String status;
    public final ProductListScreen owner;

    /**
     * cartId and status go out exactly as passed; the ProductListScreen owner provides the context
     * and atClass for the device fields.
     */
    public CartUpdateRequest(ProductListScreen owner, int method, String url, Response.Listener successListener,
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
        // Built only when Volley asks for the body of a method that carries one, such as POST, so
        // the atClass values are those current at sending time.
        Map<String, String> params = new HashMap<>();

        params.put("cart_id", cartId);
        params.put("status", status);
        params.put("device_id", owner.atClass.getDeviceId(owner.context));
        params.put("device_token", owner.atClass.getDeviceToken());
        // Constant; the remaining device fields are queried from atClass each time.
        params.put("device_type", "Android");
        params.put("device_os_details", owner.atClass.getDeviceOsDetails());
        params.put("ip_address", owner.atClass.getIpAddress(owner.context));
        params.put("device_modal_details", owner.atClass.getDeviceModelDetails());
        params.put("app_version_details", owner.atClass.getAppVersionDetails());

        return params;
    }
}
