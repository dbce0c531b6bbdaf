/*
 * Builds the Volley string request that submits a new address. The session customer id and the
 * form fields are read from AddAddressActivity, a fixed set of device fields is added, and
 * everything is sent with the shared default headers.
 */
package app.activity.callbacks;

import app.core.common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.AddAddressActivity;

import java.util.HashMap;
import java.util.Map;

public class AddAddressRequest extends StringRequest {
    public final AddAddressActivity activity;

    public AddAddressRequest(AddAddressActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    /**
     * Volley calls this when it builds the request body, so values are read from the activity's
     * views at that moment, not when the request is constructed.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cust_id", activity.sessionManager.getCustomerId());
        AppUtils.putText(activity.nameInput, params, "name");
        AppUtils.putText(activity.addressInput, params, "address");
        AppUtils.putText(activity.localityInput, params, "locality");
        // pincode_id and is_default come from activity fields set elsewhere rather than from an
        // input view.
        params.put("pincode_id", activity.pincodeId);
        AppUtils.putText(activity.townCityInput, params, "city");
        AppUtils.putText(activity.stateInput, params, "state");
        AppUtils.putText(activity.mobileNumberInput, params, "mobile_number");
        params.put("is_default", activity.defaultAddressFlag);

        // These seven device keys match the ones sent by the other request classes in this
        // package.
        params.put("device_type", "Android");
        params.put("device_id", activity.networkHelper.getDeviceId(activity));
        params.put("device_token", activity.networkHelper.getDeviceToken());
        params.put("device_os_details", activity.networkHelper.getDeviceOsDetails());
        params.put("ip_address", activity.networkHelper.getIpAddress(activity));
        params.put("device_modal_details", activity.networkHelper.getDeviceModelDetails());
        params.put("app_version_details", activity.networkHelper.getAppVersionDetails());

        return params;
    }
}
