/*
 * Builds a Volley form request that deletes an address, reading the address id and all device
 * values from the edit-address activity when Volley asks for the body. Only the activity is
 * captured at construction, so its addressId must be set before the queue sends the request, and
 * any change to it before then changes what is sent.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.EditAddressActivity;

import java.util.HashMap;
import java.util.Map;

public class DeleteAddressRequest extends StringRequest
{
    public final EditAddressActivity activity;

    public DeleteAddressRequest(EditAddressActivity activity, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("address_id", activity.addressId);
        params.put("device_id", activity.util.getDeviceId(activity));
        if(activity.util == null) throw null;
        // device_type is always the literal Android.
        params.put("device_type", "Android");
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
