/*
 * Collects device, app and network details as strings and answers whether a network is connected.
 * Each method that takes a Context first records its application context in the shared context
 * field, and getAppVersionDetails reads only that field, so it returns "" until some other method
 * has been called with a context. The public address comes from a preference saved by an earlier
 * lookup; the first getIpAddress call on an instance also queues a Volley request whose callbacks
 * receive this instance and the context.
 */
package com.alrovia.alrovia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import app.core.IpFailureCallback;
import app.core.IpResponseCallback;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Device and network details sent with every request, and the network check made before one.
 */
public class AtClass {

    // Plain-text public-address lookup; the whole body is the address.
    public static final String IP_LOOKUP_URL = "https://api.ipify.org/";

    /**
     * Fixed label; no method here changes it.
     */
    public String deviceType = "Android";
    /**
     * Stays null until the first getIpAddress call, and that null is what starts the single lookup
     * for this instance.
     */
    public String ipAddress;

    // The application context of the last call that passed one; getAppVersionDetails reads it.
    public Context context;

    public boolean isNetworkAvailable(Context context) {
        remember(context);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as offline rather than causing a
        // NullPointerException below.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which also counts as offline; a network that exists but is
        // still connecting returns false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public String getDeviceId(Context context) {
        remember(context);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so callers always get a non-null string.
        return androidId != null ? androidId : "";
    }

    /**
     * The app registers for no push messages, so there is no token to send.
     */
    public String getDeviceToken() {
        return "";
    }

    public String getDeviceOsDetails() {
        // Joins the release name and API level, e.g. release 13 with SDK 33 gives "Android 13 (SDK
        // 33)".
        return "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    public String getDeviceModelDetails() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getAppVersionDetails() {
        // No context has been recorded yet, so there is no package manager to ask.
        if (context == null) {
            return "";
        }
        try {
            // Reads the version name of this app's own package; a null versionName or a missing
            // package both give "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppName(Context context) {
        remember(context);
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Returns the address known so far (saved by an earlier lookup, else "0.0.0.0"). The first call
     * on this instance also looks the current address up; the callbacks store and save the answer.
     */
    public String getIpAddress(Context context) {
        remember(context);
        if (ipAddress == null) {
            ipAddress = ipPrefs(context).getString("IP_ADDRESS", "0.0.0.0");
            StringRequest request = new StringRequest(Request.Method.GET, IP_LOOKUP_URL,
                    new IpResponseCallback(this, context), new IpFailureCallback(this, context));
            // A new request queue is made for this single request and it runs asynchronously, so
            // the value returned below is the saved or default one, not the lookup's answer.
            Volley.newRequestQueue(context).add(request);
        }
        return ipAddress;
    }

    public void saveIpAddress(Context context, String ipAddress) {
        // apply() writes the preference asynchronously; a getIpAddress call on a new instance
        // right after may still read the older value.
        ipPrefs(context).edit().putString("IP_ADDRESS", ipAddress).apply();
    }

    private SharedPreferences ipPrefs(Context context) {
        return context.getSharedPreferences("ip_address_pref", Context.MODE_PRIVATE);
    }

    private void remember(Context context) {
        if (context != null) {
            // Keeps the application context when there is one, so the stored field does not hold
            // an Activity alive; a null argument leaves the earlier context in place.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
