package app.core;

import android.content.Context;
import android.util.Log;

import com.alrovia.alrovia.AtClass;

import c.c.b.j.b_2;

public class IpResponseCallback implements b_2 {

    public final AtClass atClass;
    public final Context context;

    public IpResponseCallback(AtClass atClass, Context context) {
        this.atClass = atClass;
        this.context = context;
    }

    @Override
    public void a(Object response) {
        // The response must be a String; any other type throws here. It is stored and saved.
        String ipAddress = (String) response;
        Log.e("IP","GET IP : "+ipAddress);
        atClass.ipAddress = ipAddress;
        atClass.saveIpAddress(context, ipAddress);
    }
}
