/*
 * Builds a Volley form request that applies a coupon to the cart, sending the coupon id and code
 * fixed at construction with the customer id and device details. Volley calls getParams() while it
 * encodes the body, so the customer id and device values are read from the cart's session manager
 * and helper at send time. The cart must still hold both when the queue sends the request.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.MyCartActivity;

import java.util.HashMap;
import java.util.Map;

public class CouponApplyRequest extends StringRequest
{
    public final MyCartActivity cart;
    /**
     * The coupon id and code are fixed at construction, while the customer and device values are
     * read from the cart when getParams() runs.
     */
    public final String couponId;
    public final String couponCode;

    public CouponApplyRequest(MyCartActivity cart, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener, String couponId, String couponCode)
    {
        super(method, url, successListener, errorListener);
        this.cart = cart;
        this.couponId = couponId;
        this.couponCode = couponCode;
    }

    @Override
    public Map<String, String> getParams()
    {
        // A fresh map is built on each call, so every call Volley makes reads the current cart
        // values.
        HashMap<String, String> params = new HashMap<>();
        params.put("cust_id", cart.sessionManager.getCustomerId());
        params.put("coupon_id", couponId);
        params.put("coupon_code", couponCode);
        params.put("device_id", cart.atClassUtil.getDeviceId(cart));
        params.put("device_token", cart.atClassUtil.getDeviceToken());
        if(cart.atClassUtil == null) throw null;
        params.put("device_type", "Android");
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
