/*
 * Collects a mobile number, checks that it is ten characters long after trimming, and posts an OTP
 * request built as a ForgotPasswordRequest with listeners bound to this activity.
 * handleOtpResponse reads a JSON reply: flag 1 opens ForgotPasswordOtpVerificationActivity with
 * the number, and anything else shows the server message. Without a connection the form is swapped
 * for a no-connection layout whose retry button restarts the screen.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.core.ProgressOverlay;
import app.activity.callbacks.ForgotPasswordRequest;
import app.activity.callbacks.ForgotPasswordResponseListener;
import app.activity.callbacks.ForgotPasswordSuccessListener;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout formLayout, noInternetLayout;
    public TextInputEditText countryCodeInput, mobileInput;
    public Button retryButton, requestOtpButton;

    public ProgressOverlay progressDialog;
    public AtClass deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Initialize our class here...
        deviceInfo = new AtClass();
        progressDialog = new ProgressOverlay(this);

        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        requestOtpButton = (Button) findViewById(R.id.btnRequestOtp);
        requestOtpButton.setOnClickListener(this);

        formLayout = (LinearLayout) findViewById(R.id.llForgotPassword);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);

        countryCodeInput = (TextInputEditText) findViewById(R.id.et_country_code);
        mobileInput = (TextInputEditText) findViewById(R.id.et_mobile);

        // The country code field cannot be focused or typed into; it only displays its value.
        countryCodeInput.setFocusable(false);
        countryCodeInput.setFocusableInTouchMode(false);
        countryCodeInput.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRequestOtp:
                // validating form information here...
                boolean mobileNumberFlag = false;

                // The length is taken from the trimmed text, so only outer spaces are dropped:
                // "9876543210" passes, "12345" or an 11-character entry is marked invalid, and a
                // blank field gets its own message.
                if (mobileInput.getText().toString().trim().length() <= 0) {
                    mobileInput.setError("Please enter mobile number!");
                } else if (mobileInput.getText().toString().trim().length() == 10) {
                    // Clearing the error removes a message left from an earlier attempt.
                    mobileInput.setError(null);
                    mobileNumberFlag = true;
                } else {
                    mobileInput.setError("Please enter valid mobile number!");
                }

                if (mobileNumberFlag) {
                    // Nothing is sent unless the number passed; otherwise the field error set
                    // above is the only feedback.
                    if (deviceInfo.isNetworkAvailable(this)) {
                        // @Showing ProgressBar...
                        progressDialog.show();

                        // ForgotPasswordRequest (POST)...
                        ForgotPasswordRequest request = new ForgotPasswordRequest(this,
                                Request.Method.POST, "https://app.example/admin/api/customer/api-send-otp.php", new ForgotPasswordSuccessListener(this),
                                new ForgotPasswordResponseListener(this));
                        // A new request queue is made for each submit; the overlay shown above
                        // stays up until a reply is handled.
                        Volley.newRequestQueue(this).add(request);

                    } else {
                        // Offline: the form is hidden and the no-connection layout shown.
                        noInternetLayout.setVisibility(View.VISIBLE);
                        formLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btnRetry:
                // Retry to send request...
                if (deviceInfo.isNetworkAvailable(this)) {
                    // Retry starts a fresh instance and finishes this one, so anything typed is
                    // dropped.
                    startActivity(new Intent(ForgotPasswordActivity.this, ForgotPasswordActivity.class));
                    finish();
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    formLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**************************************
     *
     *  @Parsing response for Result...
     *
     *************************************/
    public static void handleOtpResponse(final ForgotPasswordActivity context, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject object = new JSONObject(response);
            // A missing flag reads as 0 and is handled like any failure, showing the server
            // message, which is empty if absent.
            final int flag = object.optInt("flag");
            final String serverMessage = object.optString("message");

            if (flag == 1) {
                context.progressDialog.hide();

                // start OTP verification activity here...
                Intent intent = new Intent(context, ForgotPasswordOtpVerificationActivity.class);
                // The number is read from the field again at reply time and passed as
                // "MobileNumber"; this screen then finishes so back does not return to it.
                intent.putExtra("MobileNumber", context.mobileInput.getText().toString().trim());
                context.startActivity(intent);
                context.finish();
            } else {
                context.progressDialog.hide();
                // The form stays filled in, so the user can correct the number and submit again.
                Toast.makeText(context, serverMessage, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException jsonException) {
            // A malformed response hides the overlay and says so; the form stays as it is.
            jsonException.printStackTrace();
            context.progressDialog.hide();
            Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

}
