/*
 * Volley string request that adds a product to the cart with the default headers from HeaderUtils.
 * The customer, product and attribute ids are fixed at construction. Device details are looked up
 * through the owning ProductListScreen's atClass and context whenever Volley builds the body.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import java.util.HashMap;
import java.util.Map;

public class CartAddRequest extends StringRequest {
    public final String custId;
    public final String proId;
    public final String hasAttributes;
    public final String proAtrId;
    /**
     * getParams reads atClass and context through this owner, so it must not be null when the body
     * is encoded.
     */
    public final ProductListScreen owner;

    public CartAddRequest(
            ProductListScreen owner,
            int method,
            String url,
            Response.Listener successListener,
            Response.ErrorListener errorListener,
            String custId,
            String proId,
            String hasAttributes,
            String proAtrId) {

        super(method, url, successListener, errorListener);

        this.owner = owner;
        this.custId = custId;
        this.proId = proId;
        this.hasAttributes = hasAttributes;
        this.proAtrId = proAtrId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on each call. The four cart values come straight from the fields,
        // followed by seven device entries, with device_type fixed to "Android".
        Map<String, String> params = new HashMap<>();

        params.put("cust_id", custId);
        params.put("pro_id", proId);
        params.put("has_attributes", hasAttributes);
        params.put("pro_atr_id", proAtrId);
        params.put("device_id", owner.atClass.getDeviceId(owner.context));
        params.put("device_token", owner.atClass.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", owner.atClass.getDeviceOsDetails());
        params.put("ip_address", owner.atClass.getIpAddress(owner.context));
        params.put("device_modal_details", owner.atClass.getDeviceModelDetails());
        params.put("app_version_details", owner.atClass.getAppVersionDetails());

        return params;
    }
}
