/*
 * Collects sign-up details, checks them field by field, and posts them to the sign-up endpoint
 * through SignUpRequest. handleSignUpResponse reads the reply's flag: 1 moves on to mobile OTP
 * verification with the entered mobile number, 2 opens ErrorMessageActivity, and 0 toasts the
 * message. The loader is shown just before the request and hidden in each handled branch of the
 * response. The no-internet layout replaces the form when the network check fails, and Retry
 * restarts the screen.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.ProgressOverlay;
import app.activity.callbacks.SignUpErrorListener;
import app.activity.callbacks.SignUpRequest;
import app.activity.callbacks.SignUpSuccessListener;

import androidx.appcompat.app.AppCompatActivity;
import app.core.common.util.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last message from the server reply; read by the flag 2 and flag 0 branches.
     */
    public String responseMessage;
    public Button retryButton;
    public LinearLayout signUpLayout, noInternetLayout;
    public TextInputEditText nameField, emailField, mobileField, countryCodeField, passwordField, confirmPasswordField;
    public TextView signUpButton;
    public AtClass deviceUtils;
    public ProgressOverlay loader;

    /**
     * optInt gives 0 and optString gives an empty string when keys are missing, so a reply of {}
     * ends in the flag 0 branch with an empty toast.
     */
    public static void handleSignUpResponse(SignUpActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        int flag;
        try {
            JSONObject object = new JSONObject(response);
            flag = object.optInt("flag");
            activity.responseMessage = object.optString("message");

            if (flag == 1) {

                activity.loader.hide();
                Intent intent;
                // The number is read back from the form when the response arrives, so it is
                // whatever the field holds at that moment.
                String mobileOrEmail = activity.mobileField.getText().toString().trim();
                if ((mobileOrEmail != null) && (!mobileOrEmail.equals("")) && !(mobileOrEmail.isEmpty())) {

                    intent = new Intent(activity, RegistrationMobileOtpVerificationActivity.class);
                    intent.putExtra("MobileNumber", mobileOrEmail);

                } else {
                    // Reached only when the mobile field is blank. The loader is already hidden
                    // and the screen stays open.
                    Toast.makeText(activity, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    return;
                }

                activity.startActivity(intent);
                activity.finish();
                return;
            }

            if (flag == 2) {

                activity.loader.hide();
                Intent errorIntent = new Intent(activity, ErrorMessageActivity.class);
                errorIntent.putExtra("Message", activity.responseMessage);
                // ScreenName tells ErrorMessageActivity which screen raised the error.
                errorIntent.putExtra("ScreenName", "SignUpActivity");
                activity.startActivity(errorIntent);
                activity.finish();
                return;
            }


            if (flag == 0) {

                activity.loader.hide();
                Toast.makeText(activity, activity.responseMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSignUp:
                // Each flag becomes 1 when its field passes, and each later stage runs only when
                // the previous flag is 1. So only the first failing field gets an error, and the
                // request is sent only when all four are 1.
                int nameValidation = 0;
                int emailValidation = 0;
                int mobileValidation = 0;
                int passwordValidation = 0;

                if (AppUtils.textLength(nameField) > 0) {

                    nameField.setError(null);
                    nameValidation = 1;

                } else {

                    nameField.setError("Please enter name");
                }

                if (nameValidation != 0) {

                    if (AppUtils.textLength(emailField) > 0) {

                        String messageEmail = emailField.getText().toString().trim();
                        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
                        Matcher matcher = pattern.matcher(messageEmail);
                        boolean emailCheck = matcher.matches();

                        if (emailCheck) {
                            emailField.setError(null);
                            emailValidation = 1;

                        } else {

                            emailField.setError("Please enter valid email");
                        }

                    } else {
                        emailField.setError("Please enter email");
                    }

                    if (emailValidation != 0) {

                        if (AppUtils.textLength(mobileField) > 0) {

                            // The mobile number must be exactly 10 characters as counted by
                            // AppUtils.textLength; 9 or 11 both get the "valid mobile" error.
                            if (AppUtils.textLength(mobileField) == 10) {

                                mobileValidation = 1;
                                mobileField.setError(null);

                            } else {
                                mobileField.setError("Please enter valid mobile number!");
                            }

                        } else {
                            mobileField.setError("Please enter mobile number!");
                        }

                        if (mobileValidation != 0) {

                            if (AppUtils.textLength(passwordField) > 0) {

                                // Both password fields need at least 6 characters before they are
                                // compared, so "abc" gets a length error rather than a mismatch.
                                if (AppUtils.textLength(passwordField) >= 6) {

                                    if (AppUtils.textLength(confirmPasswordField) > 0) {

                                        if (AppUtils.textLength(confirmPasswordField) >= 6) {

                                            // Compared untrimmed, so a trailing space makes
                                            // otherwise equal passwords differ. A mismatch only
                                            // toasts and sets no field error.
                                            if (passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {

                                                passwordField.setError(null);
                                                confirmPasswordField.setError(null);
                                                passwordValidation = 1;

                                            } else {
                                                Toast.makeText(this, "Passwords does not matched", Toast.LENGTH_SHORT).show();
                                            }


                                        } else {
                                            confirmPasswordField.setError("Your confirm password must be at least 6 characters long");
                                        }

                                    } else {
                                        confirmPasswordField.setError("Please Confirm Password");
                                    }

                                } else {
                                    passwordField.setError("Your password must be at least 6 characters long");
                                }

                            } else {
                                passwordField.setError("Please Enter Password");
                            }

                            if (passwordValidation != 0) {

                                if (deviceUtils.isNetworkAvailable(this)) {

                                    loader.show();

                                    // SignUpRequest gets this activity and listeners that also
                                    // receive it. The loader stays up until a listener or
                                    // handleSignUpResponse hides it.
                                    SignUpRequest request = new SignUpRequest(this, Request.Method.POST, "https://shop.example/admin/api/customer/api-sign-up.php", new SignUpSuccessListener(this), new SignUpErrorListener(this));
                                    Volley.newRequestQueue(this).add(request);

                                } else {
                                    signUpLayout.setVisibility(View.GONE);
                                    noInternetLayout.setVisibility(View.VISIBLE);
                                    Toast.makeText(this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }

                break;

            case R.id.btnRetry:
                if (deviceUtils.isNetworkAvailable(this)) {

                    // Restarts this screen with a new instance and finishes the old one, so text
                    // typed so far is dropped.
                    startActivity(new Intent(this, SignUpActivity.class));
                    finish();
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    signUpLayout.setVisibility(View.GONE);

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        deviceUtils = new AtClass();
        loader = new ProgressOverlay(this);

        signUpLayout = findViewById(R.id.llSignUp);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        nameField = findViewById(R.id.et_name);
        emailField = findViewById(R.id.et_email);
        mobileField = findViewById(R.id.et_mobile);
        countryCodeField = findViewById(R.id.et_country_code);
        passwordField = findViewById(R.id.et_password);
        confirmPasswordField = findViewById(R.id.et_confirm_password);
        // The country code field is display-only: with no input type and no focus, it cannot be
        // edited.
        countryCodeField.setInputType(InputType.TYPE_NULL);
        countryCodeField.setFocusable(false);
        countryCodeField.setFocusableInTouchMode(false);

        signUpButton = findViewById(R.id.tvSignUp);
        signUpButton.setOnClickListener(this);

    }

}
