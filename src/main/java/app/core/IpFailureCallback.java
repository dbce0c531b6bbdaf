package app.core;

import android.content.Context;

import com.alrovia.alrovia.AtClass;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IpFailureCallback implements Response.ErrorListener {

    public final AtClass atClass;
    public final Context context;

    public IpFailureCallback(AtClass atClass, Context context) {
        this.atClass = atClass;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Updating the field and the saved value together keeps later reads consistent.
        atClass.ipAddress = "0.0.0.0";
        atClass.saveIpAddress(context, "0.0.0.0");
    }
}
