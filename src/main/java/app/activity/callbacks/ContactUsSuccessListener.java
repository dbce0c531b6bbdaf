package app.activity.callbacks;

import app.core.network.listener.SuccessListener;

import com.alrovia.alrovia.Activity.ContactUsActivity;

/**
 * Passes the response, cast to String, to ContactUsActivity.handleContactResponse. Other response
 * types throw ClassCastException.
 */
public class ContactUsSuccessListener implements SuccessListener {
    public final ContactUsActivity activity;

    public ContactUsSuccessListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String sucessResponse = (String) response;
        ContactUsActivity.handleContactResponse(activity, sucessResponse);
    }
}
