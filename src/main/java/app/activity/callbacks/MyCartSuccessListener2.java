package app.activity.callbacks;

import com.alrovia.alrovia.Activity.MyCartActivity;

public class MyCartSuccessListener2 implements c.c.b.j.b_2 {
    public final MyCartActivity activity;

    public MyCartSuccessListener2(MyCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The response must be a String; any other type throws ClassCastException here.
        String result = (String) response;
        MyCartActivity.onCheckCartResponse(activity, result);
    }
}
