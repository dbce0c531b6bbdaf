/*
 * Runs the code-entry step of a password reset: the user types, or the SMS Retriever fills in, a
 * six-character code for the number passed in the "MobileNumber" extra, and the code is posted to
 * the verify endpoint. onCreate wires each of the six one-character boxes to its own watcher and
 * key listener, starts a 60-second countdown that hides the resend link, and registers an
 * SmsReceiver whose onOtpReceived callback fills the boxes and calls verifyOtp. Both server
 * replies are JSON with a numeric flag and a message: flag 1 moves on, and any other value only
 * shows the message. The smsReceiver field is shared by startSmsRetriever, onOtpReceived and
 * onDestroy, which use it to track whether a receiver is registered.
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

import app.activity.callbacks.ForgotPasswordOtpWBackspaceListener;
import app.activity.callbacks.ForgotPasswordOtpXTextWatcher;
import app.activity.callbacks.ForgotPasswordOtpXBackspaceListener;
import app.activity.callbacks.ForgotPasswordOtpYTextWatcher;
import app.activity.callbacks.ForgotPasswordOtpYBackspaceListener;
import app.activity.callbacks.ForgotPasswordOtpStringCallback;
import app.activity.callbacks.ForgotPasswordErrorListener;
import app.activity.callbacks.ForgotPasswordOtpRequest;
import app.activity.callbacks.ForgotPasswordOtpFirstTextWatcher;
import app.activity.callbacks.ForgotPasswordOtpKeyListener;
import app.activity.callbacks.ForgotPasswordOtpSecondTextWatcher;
import app.activity.callbacks.OtpBackspaceClearPreviousListener;
import app.activity.callbacks.OtpDigitTextWatcher;
import app.activity.callbacks.OtpBackspaceClearCurrentListener;
import app.activity.callbacks.ForgotPasswordOtpTextWatcher;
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

public class ForgotPasswordOtpVerificationActivity extends AppCompatActivity implements View.OnClickListener, SmsReceiver.SmsListener {

    public LinearLayout errorLayout, loadingLayout, resendLayout, resendTimerLayout;
    public TextView mobileNumberText, resendOtpText, timerText;
    public Button verifyButton, retryButton;

    public ProgressOverlay progressDialog;

    //Device Info
    public AtClass deviceInfo;
    public SmsReceiver smsReceiver;

    public TextInputEditText otpBox1, otpBox2, otpBox3, otpBox4, otpBox5, otpBox6;
    /**
     * message is overwritten by every response handler. mobileNumber stays null when the starting
     * intent lacks the extra.
     */
    public String mobileNumber, message;

    /**
     * optInt gives 0 for a missing or non-numeric flag, so such a reply takes the else branch and
     * shows the message, which optString turns into an empty string when it is absent. Text that
     * is not JSON reaches the catch, which hides the overlay and shows a generic error. Every
     * branch hides the overlay that onClick showed before sending.
     */
    public static void handleResendOtpResponse(ForgotPasswordOtpVerificationActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            int flag = jsonObject.optInt("flag");
            activity.message = jsonObject.optString("message");
            if (flag == 1) {
                //otp sent again, restart the timer and the sms listener
                activity.progressDialog.hide();
                Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
                // A new countdown hides the resend link again for another 60 seconds.
                activity.startResendTimer();
                // Needed because onOtpReceived unregisters and clears the receiver after the
                // first message.
                activity.startSmsRetriever();
            } else {
                activity.progressDialog.hide();
                Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same flag and message contract as the resend handler. On success the number is
     * forwarded unchanged, and finish() removes this screen so Back from the reset screen does not
     * come back here.
     */
    public static void handleVerifyOtpResponse(ForgotPasswordOtpVerificationActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            int flag = jsonObject.optInt("flag");
            activity.message = jsonObject.optString("message");
            if (flag == 1) {
                //when flag is 1, means otp is verified, then send user to Reset Password Screen
                activity.progressDialog.hide();
                Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, ResetPasswordActivity.class);
                intent.putExtra("MobileNumber", activity.mobileNumber);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.progressDialog.hide();
                Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_otp_verification);

        Intent i = getIntent();
        // Without the extra, mobileNumber stays null, and that null is both displayed and sent in
        // the verify request.
        if (i.hasExtra("MobileNumber")) {
            mobileNumber = i.getStringExtra("MobileNumber");
        }

        //Device Info Class Initialization
        deviceInfo = new AtClass();

        //Initialising ProgressDialog
        progressDialog = new ProgressOverlay(this);

        //Initialising Buttons
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        mobileNumberText = findViewById(R.id.tvMobileNumber);
        //Initialising TextViews
        resendOtpText = findViewById(R.id.tvResendOTP);
        timerText = findViewById(R.id.tvTimer);
        resendOtpText.setOnClickListener(this);

        //Initialising Layout
        loadingLayout = findViewById(R.id.llOtpVerification);
        errorLayout = findViewById(R.id.llNoInternetConnection);
        resendLayout = findViewById(R.id.llResendOtp);
        resendTimerLayout = findViewById(R.id.llResendOtpTimer);
        verifyButton = findViewById(R.id.btnVerifyOTP);
        verifyButton.setOnClickListener(this);

        //Initialising otp TextInputEditText's
        otpBox1 = findViewById(R.id.tie_verify_mobile_number_otp1);
        otpBox2 = findViewById(R.id.tie_verify_mobile_number_otp2);
        otpBox3 = findViewById(R.id.tie_verify_mobile_number_otp3);
        otpBox4 = findViewById(R.id.tie_verify_mobile_number_otp4);
        otpBox5 = findViewById(R.id.tie_verify_mobile_number_otp5);
        otpBox6 = findViewById(R.id.tie_verify_mobile_number_otp6);

        // The +91- prefix is only for display. verifyOtp sends mobileNumber without it.
        mobileNumberText.setText("+91-" + mobileNumber);

        //Adding Listener on otp TextInputEditText's
        otpBox1.addTextChangedListener(new ForgotPasswordOtpFirstTextWatcher(this));
        otpBox1.setOnKeyListener(new ForgotPasswordOtpKeyListener(this));

        otpBox2.addTextChangedListener(new ForgotPasswordOtpSecondTextWatcher(this));
        otpBox2.setOnKeyListener(new OtpBackspaceClearPreviousListener(this));

        otpBox3.addTextChangedListener(new OtpDigitTextWatcher(this));
        otpBox3.setOnKeyListener(new OtpBackspaceClearCurrentListener(this));

        otpBox4.addTextChangedListener(new ForgotPasswordOtpTextWatcher(this));
        otpBox4.setOnKeyListener(new ForgotPasswordOtpWBackspaceListener(this));

        otpBox5.addTextChangedListener(new ForgotPasswordOtpXTextWatcher(this));
        otpBox5.setOnKeyListener(new ForgotPasswordOtpXBackspaceListener(this));

        otpBox6.addTextChangedListener(new ForgotPasswordOtpYTextWatcher(this));
        otpBox6.setOnKeyListener(new ForgotPasswordOtpYBackspaceListener(this));

        //calling Timer Method
        startResendTimer();

        //calling SmsReceiver Method
        startSmsRetriever();
    }

    /**
     * Registers a fresh SmsReceiver for the SMS_RETRIEVED broadcast, then asks Play services to
     * start listening for one matching message. Any exception from registering or starting is
     * printed and swallowed, so the screen still works with manual entry. The task's success and
     * failure listeners are empty. The activity learns of a message only through the SmsListener
     * methods it implements.
     */
    public final void startSmsRetriever() {
        try {
            // RECEIVING INCOMING SMS
            // A receiver still registered from an earlier call is replaced, not left registered.
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SmsReceiver();
            // The listener is set before registering, so a broadcast that arrives straight after
            // registerReceiver already has somewhere to go.
            smsReceiver.smsListener = this;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, intentFilter);
            // The retriever start is asynchronous. The receiver is registered before it so that an
            // early broadcast is not missed.
            Task<Void> task = new SmsRetrieverClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>()
                    {
                        @Override
                        public void onSuccess(Void result)
                        {

                        }
                    });

            task.addOnFailureListener(new OnFailureListener()
            {
                @Override
                public void onFailure(Exception e)
                {
                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. onFinish swaps the two layouts back, so the resend
     * link reappears only after the full minute.
     */
    public final void startResendTimer() {
        resendLayout.setVisibility(View.GONE);
        resendTimerLayout.setVisibility(View.VISIBLE);
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished / 1000);
                // Whole seconds are shown with two digits: 9500 ms left gives 9, shown as "00:09",
                // and 15000 ms gives "00:15".
                timerText.setText((seconds <= 9 ? "00:0" : "00:") + seconds);
            }

            public void onFinish() {
                Log.d("Timer", "Finished");
                resendLayout.setVisibility(View.VISIBLE);
                resendTimerLayout.setVisibility(View.GONE);
            }

        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null after onOtpReceived has already unregistered it. Unregistering
        // twice throws.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Resend, retry and verify share this one handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.tvResendOTP:
                // The overlay stays up until handleResendOtpResponse hides it. The request body
                // and endpoint parameters are built by ForgotPasswordOtpRequest.
                progressDialog.show();

                // Creating the request
                ForgotPasswordOtpRequest request = new ForgotPasswordOtpRequest(this, Request.Method.POST, "https://shop.example/admin/api/customer/api-send-otp.php", new ForgotPasswordOtpStringCallback(this), new ForgotPasswordErrorListener(this));
                //Adding Request in RequestQueue
                Volley.newRequestQueue(this).add(request);
                break;
            // With network, this screen is relaunched with the same number and the current one is
            // finished, so onCreate restarts the timer and the SMS listener. Without network, the
            // no-connection layout replaces the loading layout.
            case R.id.btnRetry:
                if (deviceInfo.isNetworkAvailable(this)) {
                    Intent intent = new Intent(ForgotPasswordOtpVerificationActivity.this, ForgotPasswordOtpVerificationActivity.class);
                    intent.putExtra("MobileNumber", mobileNumber);
                    startActivity(intent);
                    finish();
                } else {
                    // no network connection
                    errorLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btnVerifyOTP:
                // Each box is validated in its own statement instead of being short-circuited in
                // one condition. That way every empty or overfilled box gets the error background
                // in the same tap.
                boolean field1 = validateOtpField(otpBox1);
                boolean field2 = validateOtpField(otpBox2);
                boolean field3 = validateOtpField(otpBox3);
                boolean field4 = validateOtpField(otpBox4);
                boolean field5 = validateOtpField(otpBox5);
                boolean field6 = validateOtpField(otpBox6);
                // A request is sent only when all six boxes pass validation and a network is
                // available.
                if (field1 && field2 && field3 && field4 && field5 && field6) {
                    if (deviceInfo.isNetworkAvailable(this)) {
                        //method to send verification code to backend
                        verifyOtp();
                    } else {
                        // no network connection
                        errorLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * A box is valid only with exactly one character. An empty box (length 0) and pasted text such
     * as "12" (length 2) both get the error background. A valid box is set back to the normal
     * background, so boxes that were fixed lose their earlier error look.
     */
    public final boolean validateOtpField(TextInputEditText otpEditText) {

        boolean valid = true;
        if (otpEditText.getText().toString().length() != 1) {
            otpEditText.setBackgroundResource(R.drawable.edittext_error_bg);
            valid = false;
        } else {
            otpEditText.setBackgroundResource(R.drawable.selected_edittext_bg);
        }

        return valid;
    }

    /**
     * Shows the overlay and posts the number, the joined code and device details from deviceInfo
     * as form parameters, with headers from HeaderUtils. A new RequestQueue is created on each
     * call. A reply goes to handleVerifyOtpResponse, and any Volley error hides the overlay and
     * shows the no-connection layout.
     */
    public final void verifyOtp() {
        progressDialog.show();
        // Creating the request
        StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/admin/api/customer/api-verify-otp.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleVerifyOtpResponse(ForgotPasswordOtpVerificationActivity.this, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                if (error instanceof NetworkError || error instanceof NoConnectionError
                        || error instanceof ServerError || error instanceof TimeoutError) {
                    // every error type shows the same error layout
                }
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        }) {
            // Volley reads getParams when it builds the request body at send time, so the box
            // contents are taken then, not at the moment verifyOtp was called.
            @Override
            public Map<String, String> getParams() {
                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();
                // Adding All values to Params.

                params.put("cust_mobile", mobileNumber);
                // The boxes are joined in order 1 to 6. For example, boxes holding 4, 8, 1, 5, 2
                // and 9 give "481529". On both paths that reach here, each box holds one
                // character.
                StringBuilder mobileOtpBuilder = new StringBuilder();
                mobileOtpBuilder.append(otpBox1.getText().toString());
                mobileOtpBuilder.append(otpBox2.getText().toString());
                mobileOtpBuilder.append(otpBox3.getText().toString());
                mobileOtpBuilder.append(otpBox4.getText().toString());
                mobileOtpBuilder.append(otpBox5.getText().toString());
                mobileOtpBuilder.append(otpBox6.getText().toString());
                params.put("mobile_otp", mobileOtpBuilder.toString());
                params.put("device_type", "Android");
                params.put("device_id", deviceInfo.getDeviceId(ForgotPasswordOtpVerificationActivity.this));
                params.put("device_token", deviceInfo.getDeviceToken());
                params.put("device_os_details", deviceInfo.getDeviceOsDetails());
                params.put("ip_address", deviceInfo.getIpAddress(ForgotPasswordOtpVerificationActivity.this));
                params.put("device_modal_details", deviceInfo.getDeviceModelDetails());
                params.put("app_version_details", deviceInfo.getAppVersionDetails());
                return params;
            }
            // Request headers
            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };
        //Adding Request in RequestQueue
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * The message must already be the bare code: its first six characters go into the boxes in
     * order, and a string shorter than six throws StringIndexOutOfBoundsException at charAt.
     * setText fires each box's text watcher. After the request is queued, the receiver is
     * unregistered and nulled, so onDestroy and a later startSmsRetriever do not unregister it a
     * second time.
     */
    @Override
    public void onOtpReceived(String message) {
        //set received otp in edittext boxes
        otpBox1.setText("" + message.charAt(0));
        otpBox2.setText("" + message.charAt(1));
        otpBox3.setText("" + message.charAt(2));
        otpBox4.setText("" + message.charAt(3));
        otpBox5.setText("" + message.charAt(4));
        otpBox6.setText("" + message.charAt(5));

        //call verify otp method
        verifyOtp();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Retriever timeouts and errors are ignored. The user can still type the code or wait for the
     * resend link.
     */
    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Back starts ForgotPasswordActivity afresh and finishes this screen instead of returning to
     * whatever is below it on the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
        finish();
    }
}
