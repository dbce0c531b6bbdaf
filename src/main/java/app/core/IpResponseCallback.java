/*
 * Handles a successful Volley response by storing its body as the IP address. It writes to the
 * AtClass field and persists the value through saveIpAddress.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.alrovia.alrovia.AtClass;

import com.android.volley.Response;

public class IpResponseCallback implements Response.Listener {

    public final AtClass atClass;
    public final Context context;

    public IpResponseCallback(AtClass atClass, Context context) {
        this.atClass = atClass;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // Requires a request that delivers a String, such as a StringRequest. Any other response
        // type throws ClassCastException here.
        String ipAddress = (String) response;
        Log.e("IP","GET IP : "+ipAddress);
        atClass.ipAddress = ipAddress;
        atClass.saveIpAddress(context, ipAddress);
    }
}
