/*
 * Verifies a mobile number with a six-digit OTP typed into six one-character fields, or filled in
 * automatically when the SMS Retriever delivers a message to SmsReceiver. onCreate reads the
 * number from the "MobileNumber" extra, gives each field its own text watcher and key listener,
 * then starts the 60-second resend countdown and registers the SMS receiver. Verifying posts the
 * joined digits plus device details through Volley, and onVerifyOtpResponse moves on to
 * SuccessMessageActivity when the reply's flag is 1. Resending goes through
 * RegistrationOtpRequest. onResendOtpResponse restarts the countdown and re-registers the receiver
 * on success. The fields smsReceiver, loadingDialog and responseMessage are shared across these
 * callbacks.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.core.common.util.AppUtils;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import support.util.HeaderUtils;

import app.activity.callbacks.RegistrationOtpKeyListener;
import app.activity.callbacks.RegistrationOtpKeyListener2;
import app.activity.callbacks.RegistrationOtpKeyListener3;
import app.activity.callbacks.RegistrationOtpRequest;
import app.activity.callbacks.RegistrationOtpResponseCallback;
import app.activity.callbacks.RegistrationOtpSecondKeyListener;
import app.activity.callbacks.RegistrationOtpSuccessListener;
import app.activity.callbacks.RegistrationOtpTBackspaceListener;
import app.activity.callbacks.RegistrationOtpTextWatcher;
import app.activity.callbacks.RegistrationOtpTextWatcher2;
import app.activity.callbacks.RegistrationOtpTextWatcher3;
import app.activity.callbacks.RegistrationOtpTextWatcherT;
import app.activity.callbacks.RegistrationOtpTextWatcherU;
import app.activity.callbacks.RegistrationOtpFieldWatcher;
import app.activity.callbacks.BackspaceKeyListener;
import app.core.ProgressOverlay;
import app.core.SmsReceiver;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on retry, resend and verify, and receives the OTP callbacks as SmsReceiver's
 * listener.
 */
public class RegistrationMobileOtpVerificationActivity extends AppCompatActivity implements View.OnClickListener, SmsReceiver.SmsListener {
    public LinearLayout mainLayout;
    public LinearLayout noInternetLayout;
    public Button btnRetry;
    public LinearLayout llResendOtp, llResendOtpTimer;
    public TextView tvResendOtp, tvMobileNumber, tvTimer;
    public TextInputEditText etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6;
    public Button btnVerifyOtp;
    /**
     * Used both for the network checks before a request and for the device fields sent with the
     * verify request.
     */
    public AtClass deviceInfo;
    /**
     * Stays null when the launching intent carries no "MobileNumber" extra.
     */
    public String mobileNumber;
    public ProgressOverlay loadingDialog;
    /**
     * Written by both response handlers from the reply's "message" key. optString gives an empty
     * string when the key is absent.
     */
    public String responseMessage;
    /**
     * Null until registerSmsRetriever runs, and set back to null once an OTP has arrived, so later
     * unregister calls are skipped.
     */
    public SmsReceiver smsReceiver;

    /**
     * Expects a JSON object with "flag" and "message". optInt returns 0 for a missing flag, so
     * such a reply counts as failure. Each of the three outcomes hides the loading overlay and
     * shows one toast.
     */
    public static void onResendOtpResponse(RegistrationMobileOtpVerificationActivity activity, String response) {
        Log.d("RESPONSE", response.toString());

        try {
            JSONObject jsonObject = new JSONObject(response);

            int flag = jsonObject.optInt("flag");
            activity.responseMessage = jsonObject.optString("message");

            // Only a flag of exactly 1 counts as success. For example, {"flag":1,"message":"OTP
            // sent"} restarts the countdown, while a flag of 0 or 2 only shows the message.
            if (flag == 1) {
                activity.loadingDialog.hide();

                Toast.makeText(activity, activity.responseMessage, Toast.LENGTH_SHORT).show();
                // Hides the resend link again for a fresh 60 seconds.
                activity.startResendTimer();
                // Called again so the new SMS is caught. registerSmsRetriever drops any earlier
                // receiver first.
                activity.registerSmsRetriever();
            } else {
                activity.loadingDialog.hide();

                Toast.makeText(activity, activity.responseMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same parsing rules as onResendOtpResponse. On success it hands the server's message and the
     * screen name "LoginActivity" to SuccessMessageActivity.
     */
    public static void onVerifyOtpResponse(RegistrationMobileOtpVerificationActivity activity, String response) {
        Log.d("RESPONSE", response.toString());

        try {
            JSONObject jsonObject = new JSONObject(response);

            int flag = jsonObject.optInt("flag");
            activity.responseMessage = jsonObject.optString("message");

            if (flag == 1) {
                activity.loadingDialog.hide();

                Intent intent = new Intent(activity, SuccessMessageActivity.class);
                intent.putExtra("Message", activity.responseMessage);
                intent.putExtra("ScreenName", "LoginActivity");
                activity.startActivity(intent);
                // Finishing removes this screen from the back stack, so back does not return to a
                // spent OTP.
                activity.finish();
            } else {
                activity.loadingDialog.hide();

                Toast.makeText(activity, activity.responseMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces any existing receiver, listens for the SMS_RETRIEVED broadcast, then asks Play
     * services to start the retriever. The success and failure listeners do nothing, so the
     * outcome is only visible through SmsReceiver's callbacks.
     */
    public final void registerSmsRetriever() {
        try {
            // SetUp SMS Retrieving
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            // A new receiver is made on each call. The listener is attached before registering, so
            // no broadcast arrives without a target.
            smsReceiver = new SmsReceiver();
            smsReceiver.smsListener = this;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, intentFilter);

            Task<Void> task = new SmsRetrieverClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.btnRetry:
                // When the network is back, the screen is rebuilt by starting a fresh instance
                // with the same number and finishing this one.
                if (deviceInfo.isNetworkAvailable(this)) {
                    Intent intent = new Intent(this, RegistrationMobileOtpVerificationActivity.class);
                    intent.putExtra("MobileNumber", mobileNumber);
                    startActivity(intent);
                    finish();
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tvResendOTP:
                // onResendOtpResponse hides the overlay on each of its outcomes.
                loadingDialog.show();
                RegistrationOtpRequest registrationOtpRequest = new RegistrationOtpRequest(this, Request.Method.POST, "https://store.example/admin/api/customer/api-send-otp.php", new RegistrationOtpSuccessListener(this), new RegistrationOtpResponseCallback(this));
                Volley.newRequestQueue(this).add(registrationOtpRequest);
                break;
            case R.id.btnVerifyOTP:
                // All six checks run into separate variables rather than one short-circuited
                // expression. That way every empty or over-filled field gets the error background
                // in a single tap.
                boolean flag1 = validateOtpField(etOtp1);
                boolean flag2 = validateOtpField(etOtp2);
                boolean flag3 = validateOtpField(etOtp3);
                boolean flag4 = validateOtpField(etOtp4);
                boolean flag5 = validateOtpField(etOtp5);
                boolean flag6 = validateOtpField(etOtp6);

                // A request is sent only when every field holds exactly one character and a
                // connection is available.
                if (flag1 && flag2 && flag3 && flag4 && flag5 && flag6) {
                    if (deviceInfo.isNetworkAvailable(this) ) {
                        verifyOtp();
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_mobile_otp_verification);

        Intent intent = getIntent();
        // Without this extra, mobileNumber stays null for the display and for both requests.
        if (intent.hasExtra("MobileNumber")) {
            mobileNumber = intent.getStringExtra("MobileNumber");
        }

        deviceInfo = new AtClass();

        loadingDialog = new ProgressOverlay(this);

        mainLayout = findViewById(R.id.llOtpVerification);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        tvMobileNumber = findViewById(R.id.tvMobileNumber);
        tvResendOtp = findViewById(R.id.tvResendOTP);
        tvTimer = findViewById(R.id.tvTimer);

        tvResendOtp.setOnClickListener(this);

        llResendOtp = findViewById(R.id.llResendOtp);
        llResendOtpTimer = findViewById(R.id.llResendOtpTimer);

        btnVerifyOtp = findViewById(R.id.btnVerifyOTP);
        btnVerifyOtp.setOnClickListener(this);

        etOtp1 = findViewById(R.id.tie_verify_mobile_number_otp1);
        etOtp2 = findViewById(R.id.tie_verify_mobile_number_otp2);
        etOtp3 = findViewById(R.id.tie_verify_mobile_number_otp3);
        etOtp4 = findViewById(R.id.tie_verify_mobile_number_otp4);
        etOtp5 = findViewById(R.id.tie_verify_mobile_number_otp5);
        etOtp6 = findViewById(R.id.tie_verify_mobile_number_otp6);

        // The number is shown with a fixed "+91-" prefix.
        tvMobileNumber.setText("+91-" + mobileNumber);

        // Each field gets its own watcher and key-listener classes, all bound to this activity.
        // The pairing is by position, etOtp1 through etOtp6.
        etOtp1.addTextChangedListener(new RegistrationOtpTextWatcherT(this));
        etOtp1.setOnKeyListener(new RegistrationOtpTBackspaceListener(this));

        etOtp2.addTextChangedListener(new RegistrationOtpTextWatcherU(this));
        etOtp2.setOnKeyListener(new RegistrationOtpKeyListener(this));

        etOtp3.addTextChangedListener(new RegistrationOtpTextWatcher(this));
        etOtp3.setOnKeyListener(new RegistrationOtpSecondKeyListener(this));

        etOtp4.addTextChangedListener(new RegistrationOtpTextWatcher2(this));
        etOtp4.setOnKeyListener(new RegistrationOtpKeyListener2(this));

        etOtp5.addTextChangedListener(new RegistrationOtpFieldWatcher(this));
        etOtp5.setOnKeyListener(new BackspaceKeyListener(this));

        etOtp6.addTextChangedListener(new RegistrationOtpTextWatcher3(this));
        etOtp6.setOnKeyListener(new RegistrationOtpKeyListener3(this));

        // The first display behaves like a successful resend: countdown running and receiver
        // listening.
        startResendTimer();
        registerSmsRetriever();
    }

    /**
     * Swaps the resend link for the timer row, then counts down 60000 ms in 1000 ms ticks.
     * onFinish swaps the rows back.
     */
    public final void startResendTimer() {
        llResendOtp.setVisibility(View.GONE);
        llResendOtpTimer.setVisibility(View.VISIBLE);

        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms shows as 59.
                long seconds = millisUntilFinished / 1000;
                // A leading zero keeps two digits: 8200 ms gives 8 and "00:08", while 45000 ms
                // gives "00:45".
                tvTimer.setText((seconds <= 9 ? "00:0" : "00:") + seconds);
            }

            @Override
            public void onFinish() {
                Log.d("Timer", "Finished");
                llResendOtp.setVisibility(View.VISIBLE);
                llResendOtpTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * A field is valid only when AppUtils.textLength returns exactly 1. The background is reset either way, so a
     * corrected field loses its error look.
     */
    public final boolean validateOtpField(TextInputEditText textInputEditText) {
        int length = AppUtils.textLength(textInputEditText);
        boolean flag = true;

        if (length != 1) {
            textInputEditText.setBackgroundResource(R.drawable.edittext_error_bg);
            flag = false;
        } else {
            textInputEditText.setBackgroundResource(R.drawable.selected_edittext_bg);
        }

        return flag;
    }

    /**
     * Shows the overlay and posts the form. A parsed reply goes to onVerifyOtpResponse, and any
     * Volley error hides the overlay and switches to the no-internet panel.
     */
    public final void verifyOtp() {
        loadingDialog.show();
        StringRequest apiRequest = new StringRequest(Request.Method.POST, "https://store.example/admin/api/customer/api-verify-otp.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onVerifyOtpResponse(RegistrationMobileOtpVerificationActivity.this, (String) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.hide();

                if (!(error instanceof NetworkError) && !(error instanceof NoConnectionError) && !(error instanceof ServerError)) {
                    boolean isLastErrorType = error instanceof TimeoutError;
                }
                // This runs for every error type, server and timeout errors included.
                noInternetLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cust_mobile", mobileNumber);
                // Digits are joined in field order. Fields holding 4, 8, 1, 5, 2, 9 give "481529".
                StringBuilder builder = new StringBuilder();
                AppUtils.appendText(etOtp1, builder);
                AppUtils.appendText(etOtp2, builder);
                AppUtils.appendText(etOtp3, builder);
                AppUtils.appendText(etOtp4, builder);
                AppUtils.appendText(etOtp5, builder);
                builder.append(etOtp6.getText().toString());
                params.put("mobile_otp", builder.toString());
                params.put("device_type", "Android");

                params.put("device_id", deviceInfo.getDeviceId(RegistrationMobileOtpVerificationActivity.this));
                params.put("device_token", deviceInfo.getDeviceToken());
                params.put("device_os_details", deviceInfo.getDeviceOsDetails());
                params.put("ip_address", deviceInfo.getIpAddress(RegistrationMobileOtpVerificationActivity.this));
                params.put("device_modal_details", deviceInfo.getDeviceModelDetails());
                params.put("app_version_details", deviceInfo.getAppVersionDetails());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        // A new request queue is created for each verification.
        Volley.newRequestQueue(RegistrationMobileOtpVerificationActivity.this).add(apiRequest);
    }

    /**
     * The OTP string must have at least six characters, or charAt throws. Only the first six are
     * used.
     */
    @Override
    public void onOtpReceived(String otp) {
        // Appending one char to an empty builder yields a one-character string. For "481529",
        // charAt(0) gives "4".
        etOtp1.setText(AppUtils.newBuilder("").append(otp.charAt(0)).toString());
        etOtp2.setText(AppUtils.newBuilder("").append(otp.charAt(1)).toString());
        etOtp3.setText(AppUtils.newBuilder("").append(otp.charAt(2)).toString());
        etOtp4.setText(AppUtils.newBuilder("").append(otp.charAt(3)).toString());
        etOtp5.setText(AppUtils.newBuilder("").append(otp.charAt(4)).toString());
        etOtp6.setText(AppUtils.newBuilder("").append(otp.charAt(5)).toString());

        // Sends straight away, without validateOtpField or a network check.
        verifyOtp();

        // Unregistering after the first OTP keeps a later broadcast from refilling the fields.
        // Nulling the field keeps onDestroy from unregistering twice.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Timeout and error reports are ignored, and the user can still type the code.
     */
    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only while a receiver is still held.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}
