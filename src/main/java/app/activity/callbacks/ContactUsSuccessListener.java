package app.activity.callbacks;

import com.android.volley.Response;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Passes the response, cast to String, to ContactUsActivity.onContactUsResponse. Other response
 * types throw ClassCastException.
 */
public class ContactUsSuccessListener implements Response.Listener {
    public final ContactUsActivity activity;

    public ContactUsSuccessListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String sucessResponse = (String) response;
        ContactUsActivity.onContactUsResponse(activity, sucessResponse);
    }
}
