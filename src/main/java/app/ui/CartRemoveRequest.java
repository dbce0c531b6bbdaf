/*
 * Volley string request that removes one cart entry, identified by cartId. It sends the default
 * headers and a form body holding the cart id and device details from the owning adapter.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * cartId is fixed at construction; device details are read through owner.deviceInfo each time the map
 * is built.
 */
public class CartRemoveRequest extends StringRequest {
    public final String cartId;
    public final CartProductAdapter owner;

    public CartRemoveRequest(
            CartProductAdapter owner,
            int method,
            String url,
            Response.Listener successListener,
            Response.ErrorListener errorListener,
            String cartId) {

        super(method, url, successListener, errorListener);

        this.owner = owner;
        this.cartId = cartId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        // The map is rebuilt on each call, with cart_id first and then seven device entries, of
        // which only device_type is a fixed literal.
        Map<String, String> params = new HashMap<>();
        params.put("cart_id", cartId);
        // getDeviceId and getIpAddress take the adapter's context, so that context must be set
        // when Volley encodes the body.
        params.put("device_id", owner.deviceInfo.getDeviceId(owner.context));
        params.put("device_token", owner.deviceInfo.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", owner.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", owner.deviceInfo.getIpAddress(owner.context));
        params.put("device_modal_details", owner.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", owner.deviceInfo.getAppVersionDetails());
        return params;
    }
}
