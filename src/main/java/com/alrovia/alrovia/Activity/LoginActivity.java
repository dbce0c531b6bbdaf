/*
 * Collects a mobile number and password, checks them on the client, and posts a login request
 * through Volley once the terms box is ticked and the network is up. onCreate binds the views and
 * routes every click to onClick, which either opens another screen or runs the login checks.
 * handleLoginResponse is static and works only through the activity's public fields. Given the
 * server's reply, it hides the overlay that onClick showed. Then, depending on the reply's flag,
 * it stores the customer in the session and opens a success screen, moves on to OTP verification,
 * or shows the server's message.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.core.common.util.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.activity.callbacks.LoginErrorListener;
import app.activity.callbacks.LoginRequest;
import app.activity.callbacks.LoginResultCallback;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout loginLayout, noInternetLayout;
    public Button retryButton;
    public AtClass util;
    public CustomerSession session;
    /**
     * Shown just before the login request is queued and hidden again in every branch of
     * handleLoginResponse, including the JSON error path.
     */
    public ProgressOverlay loadingDialog;
    public TextInputEditText countryCodeInput, mobileInput, passwordInput;
    public TextView signUpText, loginText, termsText,forgotPasswordText, skipLoginText;
    /**
     * Last message read from a login reply; handleLoginResponse sets it before choosing a branch
     * and then passes it to a toast or to the success screen.
     */
    public String message;
    public CheckBox termsCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        util = new AtClass();
        loadingDialog = new ProgressOverlay(LoginActivity.this);

        session = new CustomerSession(LoginActivity.this);

        termsCheckBox = (CheckBox)findViewById(R.id.ChkAgreeTermsCondition);

        loginLayout = (LinearLayout) findViewById(R.id.llLogin);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);

        forgotPasswordText = (TextView) findViewById(R.id.tv_forgot_password);
        forgotPasswordText.setOnClickListener(this);
        countryCodeInput = (TextInputEditText) findViewById(R.id.et_country_code);
        mobileInput = (TextInputEditText) findViewById(R.id.et_mobile);
        passwordInput = (TextInputEditText) findViewById(R.id.et_password);
        // The country code field takes no keyboard input and cannot gain focus, so the user cannot
        // edit it.
        countryCodeInput.setInputType(InputType.TYPE_NULL);
        countryCodeInput.setFocusable(false);
        countryCodeInput.setFocusableInTouchMode(false);

        signUpText = (TextView) findViewById(R.id.tvSignUp);
        loginText = (TextView) findViewById(R.id.tvLogin);
        retryButton = (Button) findViewById(R.id.btnRetry);
        termsText = (TextView) findViewById(R.id.tvTermsAndConditions);
        skipLoginText = (TextView) findViewById(R.id.tvSkipLogin);

        signUpText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        termsText.setOnClickListener(this);
        skipLoginText.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // Each check below runs only once the previous flag is set, so one tap shows at most one
        // problem, in this order: terms first, then mobile, then password.
        boolean isAgreeToTC = false, isMobileNumberValid = false, isPasswordValid= false;
        switch (view.getId()) {
            case R.id.tvSignUp:
                intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forgot_password:
                intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tvLogin:

                if (termsCheckBox.isChecked()) {
                    isAgreeToTC = true;
                } else {
                    Toast.makeText(LoginActivity.this, "Please agree to terms & conditions!", Toast.LENGTH_SHORT).show();
                }

                if(isAgreeToTC){
                    // An empty field gets the "enter" message, and any other length except exactly
                    // 10 gets the "valid" message. For example, 9 digits fail and 10 pass.
                    // Clearing the error on success removes a message left by an earlier tap.
                    if(AppUtils.textLength(mobileInput) <= 0) {
                        mobileInput.setError("Please enter mobile number!");
                    } else if(AppUtils.textLength(mobileInput) != 10){
                        mobileInput.setError("Please enter valid mobile number!");
                    } else {
                        mobileInput.setError(null);
                        isMobileNumberValid = true;
                    }

                    if(isMobileNumberValid) {
                        if(AppUtils.textLength(passwordInput) <= 0) {
                            passwordInput.setError("Please enter password!");
                        } else if(AppUtils.textLength(passwordInput) < 6) {
                            passwordInput.setError("Your password must be at least 6 characters long");
                        } else {
                            passwordInput.setError(null);
                            isPasswordValid = true;
                        }
                        if (isPasswordValid) {
                            if (util.isNetworkAvailable(this)) {

                                // The overlay stays up until handleLoginResponse hides it in one
                                // of its branches.
                                loadingDialog.show();

                                /** Process login request**/
                                LoginRequest loginRequest = new LoginRequest(LoginActivity.this, Request.Method.POST, "https://grocer.example/admin/api/customer/api-login.php",
                                        new LoginResultCallback(LoginActivity.this), new LoginErrorListener(LoginActivity.this));
                                // A new request queue is created on every login tap that reaches
                                // this point.
                                Volley.newRequestQueue(LoginActivity.this).add(loginRequest);
                            } else {
                                // With no network the form is swapped for the no-internet panel,
                                // whose retry button is handled below.
                                loginLayout.setVisibility(View.GONE);
                                noInternetLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
                break;

            case R.id.tvTermsAndConditions:
                intent = new Intent(LoginActivity.this, TermsConditionActivity.class);
                startActivity(intent);
                break;
            case R.id.btnRetry:
                if (util.isNetworkAvailable(this)) {
                    // Retry relaunches this activity and finishes the current one, so a fresh
                    // instance rebuilds the form instead of toggling the two panels back.
                    intent = new Intent(LoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tvSkipLogin:
                // The clear flags leave HomeActivity as the only activity in a new task, so back
                // does not return to this login screen.
                intent = new Intent(LoginActivity.this, HomeActivity.class); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    public static void handleLoginResponse(LoginActivity activity, String response)
    {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when flag is missing or not a number, which falls to the default
            // branch. optString gives an empty string for a missing key, so the emptiness checks
            // in case 1 catch absent customer fields.
            int flag = jsonObject.optInt("flag");
            activity.message = jsonObject.optString("message");

            String cust_id = jsonObject.optString("cust_id");
            String cust_name = jsonObject.optString("cust_name");
            String cust_email = jsonObject.optString("cust_email");
            String cust_mobile = jsonObject.optString("cust_mobile");

            switch (flag) {

                case 1: activity.loadingDialog.hide();
                    // All four customer fields must be non-empty before anything is stored. A
                    // single missing field shows a generic error and keeps the user on this
                    // screen.
                    if (cust_id == null || cust_id.isEmpty() || cust_id.equals("")
                            || cust_name == null || cust_name.isEmpty() || cust_name.equals("")
                            || cust_email == null || cust_email.isEmpty() || cust_email.equals("")
                            || cust_mobile == null || cust_mobile.isEmpty() || cust_mobile.equals(""))
                    {
                        Toast.makeText(activity,"Oops! Something went wrong while logging you in!", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.session.saveCustomer(cust_id, cust_name, cust_email, cust_mobile);
                       // IS_LOGIN is written and committed through the session's public editor
                       // right after the customer details are saved.
                       activity.session.editor.putBoolean("IS_LOGIN", true).commit();

                        Intent intent = new Intent(activity, SuccessMessageActivity.class);
                        intent.putExtra("Message", activity.message);
                        intent.putExtra("ScreenName", "HomeActivity");
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    break;
                case 2: activity.loadingDialog.hide();
                    // Flag 2 sends the user on to OTP verification with the trimmed number still
                    // in the mobile field. An empty field shows a generic error instead.
                    String mobile = activity.mobileInput.getText().toString().trim();
                    if(mobile == null || mobile.equals("") || mobile.isEmpty()) {
                        Toast.makeText(activity,"Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity,activity.message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity, LoginOtpVerificationActivity.class);
                        intent.putExtra("MobileNumber",  activity.mobileInput.getText().toString().trim());
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    break;

                // Flag 4 and every other flag, including the 0 from a missing flag, only toast the
                // server's message.
                case 4: activity.loadingDialog.hide();
                    Toast.makeText(activity,activity.message, Toast.LENGTH_SHORT).show();
                    break;

                default: activity.loadingDialog.hide();
                    Toast.makeText(activity,activity.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (JSONException e) {
            // A body that is not a JSON object lands here; the overlay is hidden so the screen can
            // be used again.
            e.printStackTrace();
            activity.loadingDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
