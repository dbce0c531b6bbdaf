/*
 * Shows and edits the signed-in customer's name and email, with mobile and country code shown
 * read-only. Each resume, when online and logged in, posts a profile request, and the static
 * handleProfileResponse chooses which of three panels is visible: the form, a message panel or the
 * no-internet panel. It fills the form through showProfile. Saving checks name, email and mobile
 * in that order, stops at the first failure, and then posts an edit request. handleUpdateResponse
 * stores that reply in the session and opens the success screen. Both handlers take the activity
 * and reach its views, overlay and session through its public fields.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.core.common.util.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.activity.callbacks.MyProfileDetailsRequest;
import app.activity.callbacks.MyProfileDetailsSuccessListener;
import app.activity.callbacks.MyProfileRequest;
import app.activity.callbacks.MyProfileErrorListener;
import app.activity.callbacks.MyProfileDetailsErrorListener;
import app.activity.callbacks.MyProfileStringCallback;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import com.amulyakhare.textdrawable.TextDrawable;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Created in onCreate and public so that the static handlers below can use the overlay and the
     * session through the activity they are given.
     */
    public AtClass utils;
    public ProgressOverlay progressDialog;
    public CustomerSession session;

    /**
     * Only one of these three panels is meant to be visible at a time: the profile form, the
     * no-internet notice or the no-record panel. Every branch below that switches panels sets all
     * three.
     */
    public LinearLayout customerProfileLayout, noInternetLayout, noRecordLayout;
    public Button retryButton;
    public TextView messageText;

    public TextInputEditText nameInput, emailInput, mobileInput, countryCodeInput;
    public TextView saveButton, changePasswordButton;
    public ImageView userImage, backButton;
    public TextView userNameText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        utils = new AtClass();
        progressDialog = new ProgressOverlay(MyProfileActivity.this);
        session = new CustomerSession(MyProfileActivity.this);

        customerProfileLayout = findViewById(R.id.llCustomerProfile);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        messageText = findViewById(R.id.tvMessage);

        nameInput = findViewById(R.id.et_name);
        emailInput = findViewById(R.id.et_email);
        mobileInput = findViewById(R.id.et_mobile);
        countryCodeInput = findViewById(R.id.et_country_code);
        saveButton = findViewById(R.id.tvSaveProfileDetails);
        changePasswordButton = findViewById(R.id.tvChangePassword);
        userImage = findViewById(R.id.ivUserDrawable);
        userNameText = findViewById(R.id.tvUserName);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        // Country code and mobile cannot take focus and have no input type, so no keyboard opens
        // and their text changes only through setText. The mobile field keeps a click listener so
        // that a tap shows why it is locked.
        countryCodeInput.setFocusable(false);
        countryCodeInput.setFocusableInTouchMode(false);
        countryCodeInput.setInputType(InputType.TYPE_NULL);

        mobileInput.setFocusable(false);
        mobileInput.setFocusableInTouchMode(false);
        mobileInput.setInputType(InputType.TYPE_NULL);
        mobileInput.setOnClickListener(this);

        saveButton.setOnClickListener(this);
        changePasswordButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the profile is fetched again when the user comes back, for
        // example from ChangePasswordActivity. When offline, only the no-internet panel is shown.
        // When logged out, a toast appears and the panels stay as the layout set them.
        if (utils.isNetworkAvailable(MyProfileActivity.this))
        {
            if (session.isLoggedIn())
            {
                // handleProfileResponse hides this overlay, also when the reply is not JSON.
                progressDialog.show();
                // The success callback and the error listener are both given this activity, so the
                // reply can update its views.
                MyProfileRequest myProfileRequest = new MyProfileRequest(MyProfileActivity.this, Request.Method.POST, "https://store.example/admin/api/customer/api-cust-profile.php", new MyProfileStringCallback(MyProfileActivity.this), new MyProfileErrorListener(MyProfileActivity.this));
                Volley.newRequestQueue(MyProfileActivity.this).add(myProfileRequest);
            }else {
                Toast.makeText(MyProfileActivity.this, "Please Login First", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            noInternetLayout.setVisibility(View.VISIBLE);
            customerProfileLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the three fields and sets the avatar to a green oval with white text. The text is the
     * first character of the trimmed name with its case unchanged, so "  lena" gives "l". The name
     * needs at least one non-space character, because substring(0, 1) on an empty string throws.
     */
    public final void showProfile(String name, String email, String mobile) {
        nameInput.setText(name);
        emailInput.setText(email);
        mobileInput.setText(mobile);

        TextDrawable.Builder builder = TextDrawable.builder();
        builder.textColor = Color.parseColor("#FFFFFF");

        String data = name.trim().substring(0, 1);
        int color = Color.parseColor("#0BAB64");

        // Round avatar showing the first letter of the name
        builder.shape = new OvalShape();
        builder.color = color;
        builder.text = data;
        TextDrawable drawable = new TextDrawable(builder, null);

        userImage.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // When online, Retry starts a new instance of this screen and finishes the current
            // one, so onCreate and onResume run again and refetch the profile. When offline, it
            // keeps only the no-internet panel.
            case R.id.btnRetry:
                if (utils.isNetworkAvailable(MyProfileActivity.this))
                {
                    Intent myProfileIntent = new Intent(MyProfileActivity.this, MyProfileActivity.class);
                    startActivity(myProfileIntent);
                    finish();
                }else {
                    customerProfileLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.et_mobile:
                Toast.makeText(MyProfileActivity.this, "Sorry,you can't change your mobile number!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.ivBack:
                onBackPressed();
                break;

            // ChangePasswordActivity opens on top without finishing this screen, so coming back
            // triggers onResume and a fresh profile load.
            case R.id.tvChangePassword:
                if (utils.isNetworkAvailable(MyProfileActivity.this))
                {
                    Intent changePasswordIntent = new Intent(MyProfileActivity.this, ChangePasswordActivity.class);
                    startActivity(changePasswordIntent);
                }else {
                   Toast.makeText(MyProfileActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }
                break;

            // The checks run as a chain. A blank name stops before email is looked at, so only the
            // first failing field gets an error. The request goes out only after all three checks
            // pass and a customer id is present.
            case R.id.tvSaveProfileDetails:
                //if name is not blank
                boolean isNameValid;
                int t = AppUtils.textLength(nameInput);
                if (t > 0){
                    // Clearing the error matters on a second save, when the message from an
                    // earlier failed attempt would otherwise stay on the field.
                    nameInput.setError(null);
                    isNameValid = true;
                } else {
                    nameInput.setError("Please enter name");
                    isNameValid = false;
                }

                //if name is not blank, then check email
                if (isNameValid) {
                    boolean isEmailValid;
                    if (AppUtils.textLength(emailInput) > 0) {
                        String email = emailInput.getText().toString().trim();
                        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
                        Matcher matcher = pattern.matcher(email);
                        if (matcher.matches()) {
                            emailInput.setError(null);
                            isEmailValid = true;
                        } else {
                            emailInput.setError("Please enter valid email");
                            isEmailValid = false;
                        }
                    } else {
                        emailInput.setError("Please enter email");
                        isEmailValid = false;
                    }

                    //if email is valid, then check mobile
                    if (isEmailValid) {
                        boolean isMobileValid;
                        if (AppUtils.textLength(mobileInput) > 0) {
                            // The mobile must be exactly 10 as counted by AppUtils.textLength;
                            // a count of 9 or 11 both fail.
                            if (AppUtils.textLength(mobileInput) == 10) {
                                mobileInput.setError(null);
                                isMobileValid = true;
                            } else {
                                mobileInput.setError("Please enter valid mobile number!");
                                isMobileValid = false;
                            }
                        } else {
                            mobileInput.setError("Please enter mobile number!");
                            isMobileValid = false;
                        }

                        //if mobile number is valid then update the profile
                        if (isMobileValid) {
                            boolean isCustomerLoggedInValid = false;
                            // A missing or empty customer id skips the request without any error,
                            // toast or overlay.
                            if (session.getCustomerId()!= null && !session.getCustomerId().isEmpty() && !session.getCustomerId().equals("")){
                                isCustomerLoggedInValid = true;
                            }

                            if (isCustomerLoggedInValid){
                                // handleUpdateResponse hides this overlay, also when the reply is
                                // not JSON.
                                progressDialog.show();
                                MyProfileDetailsRequest myProfileDetailsRequest = new MyProfileDetailsRequest(MyProfileActivity.this, Request.Method.POST, "https://store.example/admin/api/customer/api-cust-edit-profile.php", new MyProfileDetailsSuccessListener(MyProfileActivity.this), new MyProfileDetailsErrorListener(MyProfileActivity.this));
                                Volley.newRequestQueue(MyProfileActivity.this).add(myProfileDetailsRequest);
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to HomeActivity with status "2" instead of the previous screen. NEW_TASK together
        // with CLEAR_TASK clears the task before Home starts, and finish closes this screen. The
        // back arrow also comes here.
        Intent homeIntent = new Intent(MyProfileActivity.this, HomeActivity.class);
        homeIntent.putExtra("status", "2");
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Handles the profile reply. Flag 1 with name, email and mobile all present shows the form.
     * Flag 1 with any of them missing shows a generic message. Any other flag shows the server's
     * message. A reply that is not JSON hides the overlay and says "Server Error!".
     */
    public static void handleProfileResponse(MyProfileActivity context, String response){
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonobject = new JSONObject(response);
            // optInt returns 0 when flag is absent or not a number, so such a reply takes the else
            // branch. There it shows message, which optString returns as "" when the key is
            // absent.
            int flag = jsonobject.optInt("flag");
            String message = jsonobject.optString("message");

            if(flag == 1) {

                // The overlay is hidden before either outcome, so it never stays up over the form
                // or the message panel.
                context.progressDialog.hide();
                String customer_name = jsonobject.optString("cust_name");
                String customer_email = jsonobject.optString("cust_email");
                String customer_mobile = jsonobject.optString("cust_mobile");

                // optString returns "" for a missing key, so any absent field fails the isEmpty
                // test and leads to the generic message instead of showProfile.
                if (customer_name != null && !customer_name.isEmpty() && !customer_name.equals("") &&
                        customer_email != null && !customer_email.isEmpty() && !customer_email.equals("") &&
                        customer_mobile != null && !customer_mobile.isEmpty() && !customer_mobile.equals("")) {

                    context.noRecordLayout.setVisibility(View.GONE);
                    context.noInternetLayout.setVisibility(View.GONE);
                    context.customerProfileLayout.setVisibility(View.VISIBLE);

                    //show user profile
                    context.showProfile(customer_name, customer_email, customer_mobile);
                }
                else {
                    context.noRecordLayout.setVisibility(View.VISIBLE);
                    context.noInternetLayout.setVisibility(View.GONE);
                    context.customerProfileLayout.setVisibility(View.GONE);
                    context.messageText.setText("Something went wrong while loading your profile. Please try again later!");
                }
            }else {
                context.progressDialog.hide();
                context.noRecordLayout.setVisibility(View.VISIBLE);
                context.customerProfileLayout.setVisibility(View.GONE);
                context.noInternetLayout.setVisibility(View.GONE);
                context.messageText.setText(message);
            }

        }catch (JSONException e) {
            e.printStackTrace();
            context.progressDialog.hide();
            Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the reply to the edit request using the same flag rule as the profile reply. Flag 1
     * writes the id, name, email and mobile from the reply into the session, then opens
     * SuccessMessageActivity with the server message and "MyProfileActivity" as ScreenName, and
     * this screen stays open beneath it. Any other flag replaces the form with the message panel
     * showing the server message. A reply that is not JSON hides the overlay and shows a toast.
     */
    public static void handleUpdateResponse(MyProfileActivity context, String response){
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonobject = new JSONObject(response);
            int flag = jsonobject.optInt("flag");
            String message = jsonobject.optString("message");

            if(flag == 1) {
                context.progressDialog.hide();
                String customer_id = jsonobject.optString("cust_id");
                String customer_name = jsonobject.optString("cust_name");
                String customer_email = jsonobject.optString("cust_email");
                String customer_mobile = jsonobject.optString("cust_mobile");

                //Save the updated customer data
                context.session.saveCustomer(customer_id, customer_name, customer_email, customer_mobile);

                //Navigate to success message activity
                Intent successMessageIntent = new Intent(context, SuccessMessageActivity.class);
                successMessageIntent.putExtra("Message", message);
                successMessageIntent.putExtra("ScreenName", "MyProfileActivity");
                context.startActivity(successMessageIntent);
            }else {
                context.progressDialog.hide();
                context.noRecordLayout.setVisibility(View.VISIBLE);
                context.customerProfileLayout.setVisibility(View.GONE);
                context.noInternetLayout.setVisibility(View.GONE);
                context.messageText.setText(message);
            }

        }catch (JSONException e) {
            e.printStackTrace();
            context.progressDialog.hide();
            Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
