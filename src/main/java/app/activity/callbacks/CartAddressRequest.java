/*
 * Builds a Volley form request that sends a cart address choice: the address id captured at
 * construction, the customer id and a block of device details. Volley reads getParams() when it
 * encodes the body, so cust_id and the device values reflect the cart's session manager and helper
 * at send time, not at construction. Headers come from HeaderUtils.defaultHeaders(), as in the
 * other requests here.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.MyCartActivity;

import java.util.HashMap;
import java.util.Map;

public class CartAddressRequest extends StringRequest
{
    public final MyCartActivity cart;
    /**
     * The address id is fixed at construction; cust_id and the device values are read from the
     * cart when getParams() runs.
     */
    public final String addressId;

    public CartAddressRequest(MyCartActivity cart, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener, String addressId)
    {
        super(method, url, successListener, errorListener);
        this.cart = cart;
        this.addressId = addressId;
    }

    @Override
    public Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("cust_id", cart.sessionManager.getCustomerId());
        params.put("address_id", addressId);
        params.put("device_id", cart.atClassUtil.getDeviceId(cart));
        if(cart.atClassUtil == null) throw null;
        // device_type is a fixed literal rather than a value read from the device, so every
        // request sends Android.
        params.put("device_type", "Android");
        params.put("device_token", cart.atClassUtil.getDeviceToken());
        params.put("device_os_details", cart.atClassUtil.getDeviceOsDetails());
        params.put("ip_address", cart.atClassUtil.getIpAddress(cart));
        params.put("device_modal_details", cart.atClassUtil.getDeviceModelDetails());
        params.put("app_version_details", cart.atClassUtil.getAppVersionDetails());
        return params;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return HeaderUtils.defaultHeaders();
    }
}
