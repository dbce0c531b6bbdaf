/*
 * Lets a signed-in customer change their password: it checks the three password fields, then POSTs
 * through Volley, and the static response handler either opens the success screen or shows the
 * server's message. onCreate must run first, because it builds the helpers and binds every view
 * and click target that onClick and the handler use. Submit checks the form, then the stored
 * customer mobile, then the network, and only then shows the progress overlay and queues the
 * request. Retry and the offline path switch between the form, no-internet and message layouts by
 * setting their visibility.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.activity.callbacks.ChangePasswordErrorListener;
import app.activity.callbacks.ChangePasswordRequest;
import app.activity.callbacks.ChangePasswordSuccessListener;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    public TextInputEditText oldPasswordField;
    public TextInputEditText newPasswordField;
    public TextInputEditText confirmPasswordField;
    public LinearLayout formLayout;
    public LinearLayout noInternetLayout;
    public LinearLayout noRecordLayout;
    public Button retryButton;
    public TextView messageView;
    /**
     * Shown just before the request is queued; every branch of onChangePasswordResponse hides it
     * again.
     */
    public ProgressOverlay progressDialog;
    public AtClass connectionDetector;
    public ImageView backImageView;
    public CustomerSession session;
    public TextView submitView;

    /**
     * Takes the activity as a parameter instead of using this, and turns a raw response body into
     * UI state. It parses the body as JSON and branches on the integer "flag": 1 means success,
     * and any other value means the server's "message" is shown. The progress overlay is hidden on
     * all three outcomes, including a parse failure.
     */
    public static void onChangePasswordResponse(ChangePasswordActivity changePasswordActivity, String s) {
        Log.d("RESPONSE", s.toString());
        try {
            JSONObject responseObj = new JSONObject(s);
            // optInt gives 0 when "flag" is missing or not a number, so a body such as
            // {"message":"x"} takes the failure branch.
            int flag = responseObj.optInt("flag");
            String message = responseObj.optString("message");
            if (flag == 1) {
                changePasswordActivity.progressDialog.hide();
                Intent successIntent = new Intent(changePasswordActivity, SuccessMessageActivity.class);
                successIntent.putExtra("Message", message);
                successIntent.putExtra("ScreenName", "MyProfileActivity");
                changePasswordActivity.startActivity(successIntent);
                // Finishing removes the form from the back stack, so Back on the success screen
                // does not return to a password form that was already submitted.
                changePasswordActivity.finish();
                return;
            }
            // Any flag other than 1 replaces the form with the message layout and shows the
            // server's text as it came.
            changePasswordActivity.progressDialog.hide();
            changePasswordActivity.noRecordLayout.setVisibility(View.VISIBLE);
            changePasswordActivity.formLayout.setVisibility(View.GONE);
            changePasswordActivity.noInternetLayout.setVisibility(View.GONE);
            changePasswordActivity.messageView.setText(message);
        } catch (JSONException e) {
            e.printStackTrace();
            changePasswordActivity.progressDialog.hide();
            Toast.makeText(changePasswordActivity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetry:
                // With a network the activity relaunches itself and finishes this instance, which
                // gives a fresh empty form.
                if (connectionDetector.isNetworkAvailable(this)) {
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                    finish();
                } else {
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    formLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSubmit:
                boolean ok = false;
                // The checks run in order and stop at the first failure, so each tap marks at most
                // one problem. Lengths are measured after trimming, so "  abc  " counts as 3
                // characters and fails the 6-character minimum.
                if (oldPasswordField.getText().toString().trim().length() <= 0) {
                    oldPasswordField.setError("Please provide current password");
                } else if (oldPasswordField.getText().toString().trim().length() < 6) {
                    oldPasswordField.setError("Your current password must be at least 6 characters long");
                } else if (newPasswordField.getText().toString().trim().length() <= 0) {
                    newPasswordField.setError("Please provide password");
                } else if (newPasswordField.getText().toString().trim().length() < 6) {
                    newPasswordField.setError("Your password must be at least 6 characters long");
                } else if (confirmPasswordField.getText().toString().trim().length() <= 0) {
                    confirmPasswordField.setError("Please confirm password");
                } else if (confirmPasswordField.getText().toString().trim().length() < 6) {
                    confirmPasswordField.setError("Your confirm password must be at least 6 characters long");
                } else if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                    Toast.makeText(this, "Passwords does not matched!", Toast.LENGTH_SHORT).show();
                } else {
                    // Clears any errors left on the fields by earlier failed taps once every check
                    // passes.
                    newPasswordField.setError(null);
                    oldPasswordField.setError(null);
                    confirmPasswordField.setError(null);
                    ok = true;
                }
                if (ok) {
                    // A customer mobile number must be in the session before the request is sent;
                    // if it is null or empty, the submit stops with a toast.
                    if (session.getCustomerMobile() == null || session.getCustomerMobile().equals("") || session.getCustomerMobile().isEmpty()) {
                        Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                        ok = false;
                    }
                    if (ok) {
                        if (connectionDetector.isNetworkAvailable(this)) {
                            progressDialog.show();
                            ChangePasswordRequest request = new ChangePasswordRequest(this, Request.Method.POST, "https://grocery-shop.example/admin/api/customer/api-password.php", new ChangePasswordSuccessListener(this), new ChangePasswordErrorListener(this));
                            // Each submit builds a new request queue. The outcome reaches this
                            // activity only through the success and error listeners built with it.
                            Volley.newRequestQueue(this).add(request);
                            break;
                        } else {
                            // Offline at submit time: the form is hidden and the no-internet
                            // layout with its retry button is shown.
                            noRecordLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                            formLayout.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // The connection helper, progress overlay and session are built before the views, so they
        // exist before any click listener can fire.
        connectionDetector = new AtClass();
        progressDialog = new ProgressOverlay(this);
        session = new CustomerSession(this);
        formLayout = findViewById(R.id.llChangePassword);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        Button button = findViewById(R.id.btnRetry);
        retryButton = button;
        button.setOnClickListener(this);
        messageView = findViewById(R.id.tvMessage);
        oldPasswordField = findViewById(R.id.et_old_password);
        newPasswordField = findViewById(R.id.et_new_password);
        confirmPasswordField = findViewById(R.id.et_confirm_password);
        backImageView = findViewById(R.id.ivBack);
        submitView = findViewById(R.id.tvSubmit);
        backImageView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }
}
