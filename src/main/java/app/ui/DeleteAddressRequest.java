package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Request that deletes an address, sending the device details with it.
 */
public class DeleteAddressRequest extends StringRequest {

    public final AddressAdapter screen;
    public final String addressId;

    public DeleteAddressRequest(AddressAdapter screen, int method, String url, Response.Listener succesistener, Response.ErrorListener errorlistener, String addressId) {
        super(method, url, succesistener, errorlistener);
        this.screen = screen;
        this.addressId = addressId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    /**
     * The device details are gathered each time getParams() runs, using screen.context. device_type is
     * always "Android", and address_id is the id given at construction.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("device_id", screen.atClass.getDeviceId(screen.context));
        params.put("device_token", screen.atClass.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", screen.atClass.getDeviceOsDetails());
        params.put("ip_address", screen.atClass.getIpAddress(screen.context));
        params.put("device_modal_details", screen.atClass.getDeviceModelDetails());
        params.put("app_version_details", screen.atClass.getAppVersionDetails());
        return params;
    }
}
