/*
 * Success callback for the registration OTP resend request. It casts the response to String and
 * passes it with the activity to the static onResendOtpResponse.
 */
package app.activity.callbacks;

import com.android.volley.Response;
import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;

public class RegistrationOtpSuccessListener implements Response.Listener {
    public final RegistrationMobileOtpVerificationActivity activity;

    public RegistrationOtpSuccessListener(RegistrationMobileOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Response.Listener hands over an Object, so a non-String response would fail this
        // cast.
        String result = (String) response;
        RegistrationMobileOtpVerificationActivity.onResendOtpResponse(activity, result);
    }
}
