/*
 * Loads the privacy policy text from the pages API through Volley and shows it as HTML, with an
 * optional footer. When the device is offline, the request is skipped and a no-internet screen
 * offers retry, which relaunches the activity. handlePrivacyPolicyResponse is static and takes the
 * activity, writing the parsed text into its views; it hides the progress overlay on every branch,
 * including a JSON failure. The policy layout, the no-record layout and the no-internet layout act
 * as alternative screens.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

import app.activity.callbacks.PrivacyPolicyErrorListener;
import app.activity.callbacks.PrivacyPolicyRequest;
import app.activity.callbacks.PrivacyPolicySuccessListener;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    public AtClass appUtils;
    public ProgressOverlay progressHelper;
    /**
     * The policy, no-internet and no-record containers act as mutually exclusive screens, switched
     * by onCreate, onClick and the response handler.
     */
    public LinearLayout privacyPolicyLayout, noInternetLayout, noRecordLayout;
    public TextView messageView, privacyPolicyView, footerView;
    public ImageView backButton;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        privacyPolicyView = (TextView) findViewById(R.id.tvPrivacyPolicy);
        footerView = findViewById(R.id.tvFooter);

        privacyPolicyLayout = (LinearLayout) findViewById(R.id.llPrivacyPolicy);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);
        noRecordLayout = (LinearLayout) findViewById(R.id.llNoRecordFound);

        appUtils = new AtClass();

        new AtClass();
        SharedPreferences prefs = getSharedPreferences("customer_pref", 0);
        SharedPreferences.Editor editor = prefs.edit();

        progressHelper = new ProgressOverlay(this);

        messageView = (TextView) findViewById(R.id.tvMessage);

        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        footerView = (TextView) findViewById(R.id.tvFooter);

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        // The overlay is shown only when a request is actually sent; the response handler is what
        // hides it.
        if (appUtils.isNetworkAvailable(PrivacyPolicyActivity.this)) {
            progressHelper.show();
            // 1 = POST
            PrivacyPolicyRequest request = new PrivacyPolicyRequest(this, Request.Method.POST, "https://store.example/admin/api/pages/api-privacy-policy.php", new PrivacyPolicySuccessListener(this), new PrivacyPolicyErrorListener(this));
            Volley.newRequestQueue(this).add(request);
        } else {
            // Offline: only the no-internet screen is shown, and nothing is queued.
            noRecordLayout.setVisibility(View.GONE);
            privacyPolicyLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetry:
                // Retry relaunches this activity and finishes the current one, so onCreate checks
                // the network and requests the policy again from a clean state.
                if (appUtils.isNetworkAvailable(PrivacyPolicyActivity.this)) {
                    Intent pickProductIntent = new Intent(PrivacyPolicyActivity.this, PrivacyPolicyActivity.class);
                    startActivity(pickProductIntent);
                    finish();
                } else {
                    privacyPolicyLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    noRecordLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Parses the policy reply; flag 1 with non-empty policy text shows the policy screen, while
     * any other flag shows the server message on the no-record screen.
     */
    public static void handlePrivacyPolicyResponse(final PrivacyPolicyActivity privacyPolicyActivity, String response) {
        Log.d("RESPONSE", response.toString());

        try {
            JSONObject jObject = new JSONObject(response);

            // Parsing the fetched Json object
            int flag = jObject.optInt("flag");
            String message = jObject.optString("message");

            if (flag == 1) {
                privacyPolicyActivity.progressHelper.hide();

                // optString returns an empty string for a missing key, which the checks below
                // treat as absent text.
                String privacyPolicy = jObject.optString("privacy_policy");

                String footer = jObject.optString("footer");

                // Flag 1 but no policy text still counts as a failure and shows a fixed message.
                if (privacyPolicy == null || privacyPolicy.isEmpty() || privacyPolicy.equals("")) {
                    privacyPolicyActivity.noRecordLayout.setVisibility(View.VISIBLE);
                    privacyPolicyActivity.privacyPolicyLayout.setVisibility(View.GONE);
                    privacyPolicyActivity.noInternetLayout.setVisibility(View.GONE);
                    privacyPolicyActivity.messageView.setText("Something went wrong while loading about us. Please try again later!");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        privacyPolicyActivity.privacyPolicyView.setText(Html.fromHtml(privacyPolicy, Html.FROM_HTML_MODE_COMPACT));
                    else
                        privacyPolicyActivity.privacyPolicyView.setText(Html.fromHtml(privacyPolicy));

                    privacyPolicyActivity.noRecordLayout.setVisibility(View.GONE);
                    privacyPolicyActivity.privacyPolicyLayout.setVisibility(View.VISIBLE);
                    privacyPolicyActivity.noInternetLayout.setVisibility(View.GONE);
                }

                // INVISIBLE keeps the footer's space in the layout, unlike GONE, so the
                // surrounding layout does not shift when no footer is sent.
                if (footer == null || footer.isEmpty() || footer.equals("")) {
                    privacyPolicyActivity.footerView.setVisibility(View.INVISIBLE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        privacyPolicyActivity.footerView.setText(Html.fromHtml(footer, Html.FROM_HTML_MODE_COMPACT));
                    else
                        privacyPolicyActivity.footerView.setText(Html.fromHtml(footer));
                }
            } else {
                privacyPolicyActivity.progressHelper.hide();

                privacyPolicyActivity.noRecordLayout.setVisibility(View.VISIBLE);
                privacyPolicyActivity.privacyPolicyLayout.setVisibility(View.GONE);
                privacyPolicyActivity.noInternetLayout.setVisibility(View.GONE);
                privacyPolicyActivity.messageView.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            privacyPolicyActivity.progressHelper.hide();
            Toast.makeText(privacyPolicyActivity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
