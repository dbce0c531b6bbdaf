/*
 * Volley string request for the time slot screen, sending the stored default time slot id, the
 * session's customer id and device details. getParams reads them from the activity's
 * timeSlotStore, session and deviceUtils when Volley builds the body, so all three must be set
 * beforehand.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

import java.util.HashMap;
import java.util.Map;

public class TimeSlotRequest extends StringRequest {
    public final SelectTimeSlotActivity activity;

    public TimeSlotRequest(SelectTimeSlotActivity activity, int method, String url,
                           Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderUtils.defaultHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Whatever the store holds as the default at send time is sent; a null id makes Volley's
        // parameter encoding throw.
        params.put("timeslot_id", this.activity.timeSlotStore.getDefaultTimeSlotId());
        params.put("cust_id", this.activity.session.getCustomerId());
        params.put("device_id", this.activity.deviceUtils.getDeviceId(this.activity));
        params.put("device_token", this.activity.deviceUtils.getDeviceToken());
        params.put("device_type", "Android");
        params.put("device_os_details", this.activity.deviceUtils.getDeviceOsDetails());
        params.put("ip_address", this.activity.deviceUtils.getIpAddress(this.activity));
        params.put("device_modal_details", this.activity.deviceUtils.getDeviceModelDetails());
        params.put("app_version_details", this.activity.deviceUtils.getAppVersionDetails());
        return params;
    }
}
