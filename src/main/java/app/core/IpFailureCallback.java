package app.core;

import android.content.Context;

import com.alrovia.alrovia.AtClass;

import c.c.b.j.a_2;
import c.c.b.n.f;

public class IpFailureCallback implements a_2 {

    public final AtClass atClass;
    public final Context context;

    public IpFailureCallback(AtClass atClass, Context context) {
        this.atClass = atClass;
        this.context = context;
    }

    @Override
    public void a(f error) {
        atClass.ipAddress = "0.0.0.0";
        atClass.saveIpAddress(context, "0.0.0.0");
    }
}
