/*
 * Builds a Volley form request that saves an edited address. It combines typed fields, three
 * activity values set elsewhere (addressId, pincodeId, isDefault) and device details. Volley calls
 * getParams() when it encodes the body, so every value is read at send time. A field edited after
 * the request is queued but before it is sent goes out with its new text.
 */
package app.activity.callbacks;

import app.core.common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.EditAddressActivity;

import java.util.HashMap;
import java.util.Map;

public class UpdateAddressRequest extends StringRequest
{
    public final EditAddressActivity activity;

    public UpdateAddressRequest(EditAddressActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("address_id", activity.addressId);
        // The text fields go through AppUtils.putText under their keys, while the ids and the
        // default flag are put directly from activity fields.
        AppUtils.putText(activity.nameField, params, "name");
        AppUtils.putText(activity.addressField, params, "address");
        AppUtils.putText(activity.localityField, params, "locality");
        params.put("pincode_id", activity.pincodeId);
        AppUtils.putText(activity.cityField, params, "city");
        AppUtils.putText(activity.stateField, params, "state");
        AppUtils.putText(activity.mobileField, params, "mobile_number");
        params.put("is_default", activity.isDefault);
        // throw null raises a NullPointerException, so a missing util stops getParams() before any
        // device value is put.
        if(activity.util == null) throw null;
        params.put("device_type", "Android");
        params.put("device_id", activity.util.getDeviceId(activity));
        params.put("device_token", activity.util.getDeviceToken());
        params.put("device_os_details", activity.util.getDeviceOsDetails());
        params.put("ip_address", activity.util.getIpAddress(activity));
        params.put("device_modal_details", activity.util.getDeviceModelDetails());
        params.put("app_version_details", activity.util.getAppVersionDetails());
        return params;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return HeaderUtils.defaultHeaders();
    }
}
