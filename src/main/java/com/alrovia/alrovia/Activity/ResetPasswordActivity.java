/*
 * Lets the user choose a new password for the number passed in the "MobileNumber" extra. Submit
 * checks the two password fields in a fixed order, stopping at the first problem. Only when the
 * connection is up does it post through ResetPasswordRequest and show the loading overlay.
 * onResetPasswordResponse reads the reply's flag and message, and a flag of 1 leads to
 * SuccessMessageActivity with screen name "ResetPasswordLoginActivity". Without a connection, the
 * form is swapped for a retry panel that relaunches this screen.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.core.common.util.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.activity.callbacks.ResetPasswordErrorListener;
import app.activity.callbacks.ResetPasswordRequest;
import app.activity.callbacks.ResetPasswordSuccessListener;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public TextInputEditText etNewPassword, etConfirmPassword;
    public TextView tvSubmit;
    public LinearLayout llResetPassword;
    public LinearLayout llNoInternetConnection;
    public Button btnRetry;
    public AtClass deviceInfo;
    public ProgressOverlay loadingDialog;
    /**
     * Never null: an empty string is stored when the extra is missing.
     */
    public String mobileNumber;

    /**
     * optInt gives 0 for a missing flag, so only a flag of exactly 1 succeeds. A reply that is not
     * JSON gets a generic toast, and each outcome hides the overlay.
     */
    public static void onResetPasswordResponse(ResetPasswordActivity activity, String response) {
        Log.d("RESPONSE", response.toString());

        try {
            JSONObject jsonObject = new JSONObject(response);

            int flag = jsonObject.optInt("flag");
            String responseMessage = jsonObject.optString("message");

            if (flag == 1) {
                activity.loadingDialog.hide();

                Intent intent = new Intent(activity, SuccessMessageActivity.class);
                intent.putExtra("Message", responseMessage);
                intent.putExtra("ScreenName", "ResetPasswordLoginActivity");
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.loadingDialog.hide();

                Toast.makeText(activity, responseMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.tvSubmit:
                // The checks form one else-if chain, so only the first failing rule is reported. A
                // new password of "abc" (3 characters) errors on that field alone. "secret1"
                // against "secret2" passes both length checks and fails the match.
                boolean flag = true;

                if (AppUtils.textLength(etNewPassword)<=0){
                    etNewPassword.setError("Please Enter Password");
                    flag=false;
                }else if(AppUtils.textLength(etNewPassword)<6) {
                    etNewPassword.setError("Your password must be at least 6 characters long");
                    flag=false;
                }else if (AppUtils.textLength(etConfirmPassword)<=0 ){
                    etConfirmPassword.setError("Please Confirm Password");
                    flag=false;
                }else if (AppUtils.textLength(etConfirmPassword)<6){
                    etConfirmPassword.setError("Your confirm password must be at least 6 characters long");
                    flag=false;
                }else if(!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())){
                    flag = false;
                    Toast.makeText(this, "Passwords does not matched", Toast.LENGTH_SHORT).show();
                }else {
                    // Old error marks are cleared only when every check passes.
                    etNewPassword.setError(null);
                    etConfirmPassword.setError(null);;
                }

                if (!flag) {
                    return;
                } else {
                    if (deviceInfo.isNetworkAvailable(this) ) {
                        // The overlay stays up until onResetPasswordResponse hides it.
                        loadingDialog.show();
                        // The request and both listeners are bound to this activity.
                        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(this, Request.Method.POST, "https://store.example/admin/api/customer/api-password.php", new ResetPasswordSuccessListener(this), new ResetPasswordErrorListener(this));
                        Volley.newRequestQueue(this).add(resetPasswordRequest);
                    } else {
                        // Without a connection, the form is swapped for the retry panel and
                        // nothing is sent.
                        llNoInternetConnection.setVisibility(View.VISIBLE);
                        llResetPassword.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btnRetry:
                if (deviceInfo.isNetworkAvailable(this)) {
                    // The restarted screen keeps the number through the MobileNumber extra.
                    Intent intent = new Intent(this, ResetPasswordActivity.class);
                    intent.putExtra("MobileNumber", mobileNumber);
                    startActivity(intent);
                    finish();
                } else {
                    llNoInternetConnection.setVisibility(View.VISIBLE);
                    llResetPassword.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password);

        Intent intent = getIntent();
        // The ternary guarantees a non-null value for the request and for Retry.
        mobileNumber = intent.hasExtra("MobileNumber") ? intent.getStringExtra("MobileNumber") : "";
        deviceInfo = new AtClass();
        loadingDialog = new ProgressOverlay(this);

        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);

        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);

        llResetPassword = findViewById(R.id.llResetPassword);
        llNoInternetConnection = findViewById(R.id.llNoInternetConnection);

        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
    }
}
