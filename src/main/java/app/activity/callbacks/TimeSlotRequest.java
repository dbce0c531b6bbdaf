package app.activity.callbacks;

import app.net.http.request.ApiRequest;
import app.net.http.response.ErrorListener;
import app.net.http.response.SuccessListener;
import util.network.ApiHeaders;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

import java.util.HashMap;
import java.util.Map;

public class TimeSlotRequest extends ApiRequest {
    public final SelectTimeSlotActivity activity;

    public TimeSlotRequest(SelectTimeSlotActivity activity, int method, String url,
                           SuccessListener successListener, ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiHeaders.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // timeslot_id comes from timeSlotStore and cust_id from session. Both are read each time
        // this runs, so they reflect the state at the time of the call.
        params.put("timeslot_id", this.activity.timeSlotStore.getId());
        params.put("cust_id", this.activity.session.getId());
        params.put("device_id", this.activity.deviceUtils.getDeviceId(this.activity));
        params.put("device_token", this.activity.deviceUtils.getDeviceToken());
        // The device type is a literal. The other device values come from deviceUtils, and HashMap
        // keeps any nulls they return.
        params.put("device_type", "Android");
        params.put("device_os_details", this.activity.deviceUtils.getOsDetails());
        params.put("ip_address", this.activity.deviceUtils.getIpAddress(this.activity));
        params.put("device_modal_details", this.activity.deviceUtils.getModelDetails());
        params.put("app_version_details", this.activity.deviceUtils.getAppVersion());
        return params;
    }
}
