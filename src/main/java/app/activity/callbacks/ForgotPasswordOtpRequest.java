package app.activity.callbacks;

import c.c.b.p.b_2;
import b.t.u;

import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the mobile number and the OTP typed across six boxes for verification, with the standard
 * device fields.
 */
public class ForgotPasswordOtpRequest extends b_2 {
    public final ForgotPasswordOtpVerificationActivity activity;

    public ForgotPasswordOtpRequest(ForgotPasswordOtpVerificationActivity activity, int method, String url, c.c.b.j.b_2 successListener, c.c.b.j.a_2 errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> l() {
        return u.h();
    }

    @Override
    public Map<String, String> m() {

        Map<String, String> params = new HashMap<>();
        params.put("cust_mobile", activity.mobileNumber);
        // Boxes are joined in order 1 to 6, so boxes holding 4, 8, 1, 5, 9, 2 give mobile_otp
        // "481592". The call order below defines the digit order.
        StringBuilder otpResult = new StringBuilder();
        c.c.a.a.a_2.o(activity.otpBox1, otpResult);
        c.c.a.a.a_2.o(activity.otpBox2, otpResult);
        c.c.a.a.a_2.o(activity.otpBox3, otpResult);
        c.c.a.a.a_2.o(activity.otpBox4, otpResult);
        c.c.a.a.a_2.o(activity.otpBox5, otpResult);
        // The last box is read with getText() directly instead of through c.c.a.a.a_2.o.
        otpResult.append(activity.otpBox6.getText().toString());

        params.put("mobile_otp", otpResult.toString());

        params.put("device_type", "Android");
        params.put("device_id", activity.deviceInfo.getDeviceId(activity));
        params.put("device_token", activity.deviceInfo.getDeviceToken());
        params.put("device_os_details", activity.deviceInfo.getDeviceOsDetails());
        params.put("ip_address", activity.deviceInfo.getIpAddress(activity));
        params.put("device_modal_details", activity.deviceInfo.getDeviceModelDetails());
        params.put("app_version_details", activity.deviceInfo.getAppVersionDetails());

        return params;
    }
}
