/*
 * Verifies a one-time code for the mobile number passed in the MobileNumber extra, which is shown
 * with a +91- prefix and sent back in the verify request. onCreate wires six one-character fields,
 * each with its own text watcher and key listener, then starts a 60-second resend countdown and
 * registers an SMS retriever. The code is submitted in one of two ways. The verify button sends it
 * once every field holds exactly one character and the network is up, and onOtpReceived sends it
 * after filling the fields from an incoming message. verifyOtp posts the joined code with device
 * details and hands the reply to handleVerifyOtpResponse; after a successful resend,
 * handleResendOtpResponse restarts the countdown and the retriever. Registration, onOtpReceived
 * and onDestroy all share the receiver field, and each unregisters it when it is set.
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

import app.core.ProgressOverlay;
import app.core.SmsReceiver;
import app.activity.callbacks.LoginOtpFieldWatcher;
import app.activity.callbacks.LoginOtpKeyListener;
import app.activity.callbacks.LoginOtpKeyListener2;
import app.activity.callbacks.LoginOtpKeyListener3;
import app.activity.callbacks.LoginOtpRequest;
import app.activity.callbacks.LoginOtpResponseCallback;
import app.activity.callbacks.LoginOtpSecondKeyListener;
import app.activity.callbacks.LoginOtpSuccessListener;
import app.activity.callbacks.LoginOtpTBackspaceListener;
import app.activity.callbacks.LoginOtpTextWatcher;
import app.activity.callbacks.LoginOtpTextWatcher2;
import app.activity.callbacks.LoginOtpTextWatcher3;
import app.activity.callbacks.LoginOtpTextWatcherT;
import app.activity.callbacks.LoginOtpTextWatcherU;
import app.activity.callbacks.LoginOtpUBackspaceListener;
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

public class LoginOtpVerificationActivity extends AppCompatActivity implements View.OnClickListener, SmsReceiver.SmsListener
{

    public LinearLayout resendOtpLayout, resendOtpTimerLayout, otpLayout, noInternetLayout;
    public TextView mobileNumberText, timerText, resendOtpText;
    public TextInputEditText otpInput1, otpInput2, otpInput3, otpInput4, otpInput5, otpInput6;
    public AtClass util;
    public Button verifyButton, retryButton;
    /**
     * mobileNumber comes from the MobileNumber extra and stays null if the extra is absent; it is
     * sent as cust_mobile and carried over when retry relaunches the screen. message is set by
     * each response handler from the server's reply before it is shown.
     */
    public String mobileNumber, message;
    public ProgressOverlay loadingDialog;

    /**
     * Current SMS receiver, or null once onOtpReceived has released it; kept so the next
     * registration or onDestroy can unregister it.
     */
    public SmsReceiver smsReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp_verification);


        Intent intent = getIntent();
        if(intent.hasExtra("MobileNumber")) {
            mobileNumber = intent.getStringExtra("MobileNumber");
        }

        util = new AtClass();
        loadingDialog = new ProgressOverlay(LoginOtpVerificationActivity.this);

        otpLayout = (LinearLayout) findViewById(R.id.llOtpVerification);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        mobileNumberText = (TextView) findViewById(R.id.tvMobileNumber);
        resendOtpText = (TextView) findViewById(R.id.tvResendOTP);
        timerText = (TextView) findViewById(R.id.tvTimer);
        resendOtpText.setOnClickListener(this);
        resendOtpLayout = (LinearLayout) findViewById(R.id.llResendOtp);
        resendOtpTimerLayout = (LinearLayout) findViewById(R.id.llResendOtpTimer);

        verifyButton = (Button) findViewById(R.id.btnVerifyOTP);
        verifyButton.setOnClickListener(this);

        otpInput1 = (TextInputEditText)findViewById(R.id.tie_verify_mobile_number_otp1);
        otpInput2 = (TextInputEditText)findViewById(R.id.tie_verify_mobile_number_otp2);
        otpInput3 = (TextInputEditText)findViewById(R.id.tie_verify_mobile_number_otp3);
        otpInput4 = (TextInputEditText)findViewById(R.id.tie_verify_mobile_number_otp4);
        otpInput5 = (TextInputEditText)findViewById(R.id.tie_verify_mobile_number_otp5);
        otpInput6 = (TextInputEditText)findViewById(R.id.tie_verify_mobile_number_otp6);

        mobileNumberText.setText(AppUtils.newBuilder("+91-").append(mobileNumber).toString());

        otpInput1.addTextChangedListener(new LoginOtpTextWatcherT(LoginOtpVerificationActivity.this));
        otpInput1.setOnKeyListener(new LoginOtpTBackspaceListener(LoginOtpVerificationActivity.this));
        otpInput2.addTextChangedListener(new LoginOtpTextWatcherU(LoginOtpVerificationActivity.this));
        otpInput2.setOnKeyListener(new LoginOtpUBackspaceListener(LoginOtpVerificationActivity.this));
        otpInput3.addTextChangedListener(new LoginOtpTextWatcher(LoginOtpVerificationActivity.this));
        otpInput3.setOnKeyListener(new LoginOtpKeyListener(LoginOtpVerificationActivity.this));
        otpInput4.addTextChangedListener(new LoginOtpTextWatcher2(LoginOtpVerificationActivity.this));
        otpInput4.setOnKeyListener(new LoginOtpKeyListener2(LoginOtpVerificationActivity.this));
        otpInput5.addTextChangedListener(new LoginOtpFieldWatcher(LoginOtpVerificationActivity.this));
        otpInput5.setOnKeyListener(new LoginOtpSecondKeyListener(LoginOtpVerificationActivity.this));
        otpInput6.addTextChangedListener(new LoginOtpTextWatcher3(LoginOtpVerificationActivity.this));
        otpInput6.setOnKeyListener(new LoginOtpKeyListener3(LoginOtpVerificationActivity.this));

        // The countdown starts as soon as the screen opens, so the resend link stays hidden for
        // the first minute.
        startResendTimer();
        registerSmsRetriever();
    }

    /**
     * Registers a receiver for SMS_RETRIEVED with this activity as its listener, in place of one
     * still registered from an earlier call, then starts the retriever. Any exception is only
     * printed, and the fields can still be filled by hand.
     */
    public final void registerSmsRetriever() {
        try{
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SmsReceiver();
            // Setting the listener before registering means a broadcast that arrives straight away
            // already reaches this activity's SmsListener methods.
            smsReceiver.smsListener = LoginOtpVerificationActivity.this;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, intentFilter);
            SmsRetrieverClient client = new SmsRetrieverClient(LoginOtpVerificationActivity.this);

            // Starts the SMS retriever, which waits for one matching SMS message.
            // The matching SMS message is delivered via a broadcast with the SMS_RETRIEVED action.
            Task<Void> task = client.startSmsRetriever();

            // Listen for success/failure of the start task.
            task.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object result)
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
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        // All six fields are validated one after another rather than stopping at the first
        // failure, so every bad field gets the error background in the same tap.
        boolean isOtp1Valid = false, isOtp2Valid = false, isOtp3Valid = false, isOtp4Valid = false, isOtp5Valid = false, isOtp6Valid = false;
        int id = view.getId();
        if (id == R.id.btnRetry) {
            if (util.isNetworkAvailable(this)) {
                // The relaunch carries the mobile number in the same extra, since the new instance
                // reads it in onCreate.
                Intent intent = new Intent(LoginOtpVerificationActivity.this, LoginOtpVerificationActivity.class);
                intent.putExtra("MobileNumber", mobileNumber);
                startActivity(intent);
                finish();
            } else {
                otpLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tvResendOTP) {

            // handleResendOtpResponse hides this overlay in each of its branches.
            loadingDialog.show();

            /** Process resend Otp request**/
            LoginOtpRequest resendOtpRequest = new LoginOtpRequest(LoginOtpVerificationActivity.this, Request.Method.POST, "https://grocer.example/admin/api/customer/api-send-otp.php",
                    new LoginOtpSuccessListener(this), new LoginOtpResponseCallback(this));
            Volley.newRequestQueue(LoginOtpVerificationActivity.this).add(resendOtpRequest);
        } else if (id == R.id.btnVerifyOTP) {

            isOtp1Valid = validateOtpField(otpInput1);
            isOtp2Valid = validateOtpField(otpInput2);
            isOtp3Valid = validateOtpField(otpInput3);
            isOtp4Valid = validateOtpField(otpInput4);
            isOtp5Valid = validateOtpField(otpInput5);
            isOtp6Valid = validateOtpField(otpInput6);

            if(isOtp1Valid && isOtp2Valid && isOtp3Valid && isOtp4Valid && isOtp5Valid && isOtp6Valid){
                if (util.isNetworkAvailable(this)) {
                    // Reached only when all six fields hold one character and the network check
                    // passes.
                    verifyOtp();
                } else {
                    otpLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // verifyOtp
    public final void verifyOtp()
    {
        // The overlay is hidden again either by handleVerifyOtpResponse or by the error listener
        // below.
        loadingDialog.show();
        StringRequest verifyOtpRequest = new StringRequest(Request.Method.POST, "https://grocer.example/admin/api/customer/api-verify-otp.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // With this raw listener Volley delivers the body as an Object, so it is cast to
                // String before handling.
                handleVerifyOtpResponse(LoginOtpVerificationActivity.this, (String) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Whatever its type, any Volley error hides the overlay and swaps the form for the
                // no-internet panel, from which retry relaunches the screen.
                loadingDialog.hide();
                if (error instanceof NetworkError) {
                } else if (error instanceof NoConnectionError) {
 
                } else if (error instanceof ServerError) {
                } else if (error instanceof TimeoutError) {
                }
                noInternetLayout.setVisibility(View.VISIBLE);
                otpLayout.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("cust_mobile", mobileNumber);
                StringBuilder mOtp = new StringBuilder();
                AppUtils.appendText(otpInput1, mOtp);
                AppUtils.appendText(otpInput2, mOtp);
                AppUtils.appendText(otpInput3, mOtp);
                AppUtils.appendText(otpInput4, mOtp);
                AppUtils.appendText(otpInput5, mOtp);
                mOtp.append(otpInput6.getText().toString());
                params.put("mobile_otp", mOtp.toString());
                params.put("device_type", "Android");
                params.put("device_id", util.getDeviceId(LoginOtpVerificationActivity.this));
                params.put("device_token", util.getDeviceToken());
                params.put("device_os_details", util.getDeviceOsDetails());
                params.put("ip_address", util.getIpAddress(LoginOtpVerificationActivity.this));
                params.put("device_modal_details", util.getDeviceModelDetails());
                params.put("app_version_details", util.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };
        Volley.newRequestQueue(LoginOtpVerificationActivity.this).add(verifyOtpRequest);
    }

    // otp verification response handler
    public static void handleVerifyOtpResponse(LoginOtpVerificationActivity mActivity, String response)
    {
        Log.d("RESPONSE", response.toString());
        try{
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric flag reads as 0 and falls to the default toast.
            int flag = jsonObject.optInt("flag");
            mActivity.message = jsonObject.optString("message");

            switch (flag) {
                case 1: mActivity.loadingDialog.hide();
                    // Flag 1 opens the success screen with LoginActivity as ScreenName and
                    // finishes this screen.
                    Intent intent = new Intent(mActivity, SuccessMessageActivity.class);
                    intent.putExtra("Message", mActivity.message);
                    intent.putExtra("ScreenName", "LoginActivity");
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                default: mActivity.loadingDialog.hide();
                    Toast.makeText(mActivity,mActivity.message, Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (JSONException e) {
            // Replies that are not JSON land here; the overlay is hidden so the user can try
            // again.
            e.printStackTrace();
            mActivity.loadingDialog.hide();
            Toast.makeText(mActivity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    // resend otp response handler
    public static void handleResendOtpResponse(LoginOtpVerificationActivity mActivity, String response)
    {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            int flag = jsonObject.optInt("flag");
            mActivity.message = jsonObject.optString("message");

            switch (flag) {
                // A successful resend shows the server's message, hides the resend link for
                // another minute and registers a new receiver in place of any earlier one.
                case 1: mActivity.loadingDialog.hide();
                    Toast.makeText(mActivity,mActivity.message, Toast.LENGTH_SHORT).show();
                    mActivity.startResendTimer();
                    mActivity.registerSmsRetriever();
                    break;
                default: mActivity.loadingDialog.hide();
                    Toast.makeText(mActivity,mActivity.message, Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mActivity.loadingDialog.hide();
            Toast.makeText(mActivity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    // Resend Otp CountDown Timer
    public final void startResendTimer()
    {
        // The resend link and the countdown row take turns: the link is hidden while the timer
        // shows.
        resendOtpLayout.setVisibility(View.GONE);
        resendOtpTimerLayout.setVisibility(View.VISIBLE);

        // 60000 ms in steps of 1000 ms gives about sixty ticks.
        long countDownInterval = 1000, timeInMilliSeconds = 60000;

        new CountDownTimer(timeInMilliSeconds, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, and single digits get a leading zero:
                // 59400 ms shows 00:59 and 8300 ms shows 00:08.
                long seconds = millisUntilFinished / 1000;
                timerText.setText(seconds > 9 ? "00:" + seconds : "00:0" + seconds);
            }

            @Override
            public void onFinish() {
                Log.d("Timer", "Finished");
                // When the countdown ends the resend link comes back and the timer row is hidden.
                resendOtpLayout.setVisibility(View.VISIBLE);
                resendOtpTimerLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Exactly one character passes. An empty field, or one holding two or more characters, gets
     * the error background and returns false. A valid field gets the selected background, which
     * also resets a field marked on an earlier tap.
     */
    public final boolean validateOtpField(TextInputEditText textInputEditText)
    {
        int length = AppUtils.textLength(textInputEditText);
        if(length != 1) {
            textInputEditText.setBackgroundResource(R.drawable.edittext_error_bg);
            return false;
        } else {
            textInputEditText.setBackgroundResource(R.drawable.selected_edittext_bg);
            return true;
        }
    }

    @Override
    public void onOtpReceived(String message)
    {
        // The message must hold at least six characters, or charAt throws
        // StringIndexOutOfBoundsException before anything is submitted. Its first six characters
        // fill the fields in order, and verifyOtp is then called without waiting for the button.
        otpInput1.setText(AppUtils.newBuilder("").append(message.charAt(0)).toString());
        otpInput2.setText(AppUtils.newBuilder("").append(message.charAt(1)).toString());
        otpInput3.setText(AppUtils.newBuilder("").append(message.charAt(2)).toString());
        otpInput4.setText(AppUtils.newBuilder("").append(message.charAt(3)).toString());
        otpInput5.setText(AppUtils.newBuilder("").append(message.charAt(4)).toString());
        otpInput6.setText(AppUtils.newBuilder("").append(message.charAt(5)).toString());
        verifyOtp();
        // The receiver is released and set to null once a code arrives, so onDestroy and a later
        // registerSmsRetriever skip it. Unregistering it a second time would throw
        // IllegalArgumentException.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver only if onOtpReceived has not already cleared it.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}
