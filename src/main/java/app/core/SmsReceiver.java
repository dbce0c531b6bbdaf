/*
 * Turns each matching broadcast into exactly one listener call: onOtpReceived with the code on
 * success, onTimeout on the TIMEOUT status, and onError for missing extras, a message without a
 * code, or any other status. The public smsListener must be set before the broadcast arrives.
 * While it is null, onReceive returns without doing anything, and it does the same for any intent
 * whose action is not SMS_RETRIEVED_ACTION.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the OTP in the message, or the timeout or error,
 * to the listener. The OTP screens register it for SMS_RETRIEVED while they wait for the code.
 */
public class SmsReceiver extends BroadcastReceiver {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    // Status codes of the broadcast.
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 15;

    // The OTP is the first run of six or more digits in the message.
    public static final Pattern OTP_PATTERN = Pattern.compile("\\d{6,}");

    public SmsListener smsListener;

    public interface SmsListener {
        void onOtpReceived(String otp);

        void onTimeout();

        void onError(String message);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (smsListener == null || !SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            smsListener.onError("No status in the SMS broadcast");
            return;
        }
        // A missing status reads as -1. That matches neither SUCCESS nor TIMEOUT, so it ends in
        // onError with "-1" in the message.
        int status = extras.getInt(EXTRA_STATUS, -1);
        if (status == SUCCESS) {
            String message = extras.getString(EXTRA_SMS_MESSAGE);
            // A null message is matched as an empty string, so it ends in "No OTP in the message"
            // instead of throwing. Example: "Code 1234567 for login" gives "1234567", because
            // \d{6,} is greedy and takes the whole run of digits.
            Matcher matcher = OTP_PATTERN.matcher(message != null ? message : "");
            if (matcher.find()) {
                smsListener.onOtpReceived(matcher.group());
            } else {
                smsListener.onError("No OTP in the message");
            }
        } else if (status == TIMEOUT) {
            smsListener.onTimeout();
        } else {
            smsListener.onError("SMS retrieval failed with status " + status);
        }
    }
}
