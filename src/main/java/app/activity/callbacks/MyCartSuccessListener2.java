package app.activity.callbacks;

import com.android.volley.Response;
import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartSuccessListener2 implements Response.Listener {
    public final MyCartActivity activity;

    public MyCartSuccessListener2(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException here.
        String result = (String) response;
        MyCartActivity.onCheckCartResponse(activity, result);
    }
}
