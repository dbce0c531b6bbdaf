package app.activity.callbacks;

import c.c.b.j.b_2;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Passes the response, cast to String, to ContactUsActivity.onContactUsResponse. Other response
 * types throw ClassCastException.
 */
public class ContactUsSuccessListener implements b_2 {
    public final ContactUsActivity activity;

    public ContactUsSuccessListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String sucessResponse = (String) response;
        ContactUsActivity.onContactUsResponse(activity, sucessResponse);
    }
}
