/*
 * Fetches the terms text and an optional footer with one POST when the screen opens, and shows
 * them as HTML or shows one of two fallback panels. onCreate checks the network, shows the overlay
 * and queues a TermsConditionRequest whose success and error listeners are given this activity.
 * Parsing and the choice of panel happen in the static handleTermsResponse. Retry does not resend
 * the request itself but restarts the activity, so the only fetch is the one in onCreate.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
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

import app.activity.callbacks.TermsConditionRequest;
import app.activity.callbacks.TermsConditionErrorListener;
import app.activity.callbacks.TermsConditionSuccessListener;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the terms and conditions and an optional footer from the server and renders both as HTML.
 * Opened from the login screen and from about us; it switches between the content, no-record and
 * no-internet layouts.
 */
public class TermsConditionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only for the network check before the request and on Retry.
     */
    public AtClass connectionChecker;
    public ProgressOverlay progressDialog;
    public LinearLayout termsContainer, noInternetLayout, noRecordLayout;
    /**
     * messageView holds the text of the no-record panel; termsView and footerView receive the
     * rendered HTML.
     */
    public TextView messageView, termsView, footerView;
    public ImageView backButton;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);

        connectionChecker = new AtClass();
        progressDialog = new ProgressOverlay(this);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        termsView = findViewById(R.id.tvTermsCondition);
        footerView = findViewById(R.id.tvFooter);

        termsContainer = findViewById(R.id.llTermsCondition);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        messageView = findViewById(R.id.tvMessage);

        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        // The overlay is hidden again by handleTermsResponse on both flag branches, or by the
        // error listener.
        if (connectionChecker.isNetworkAvailable(TermsConditionActivity.this)) {
            // Shown only when a request is actually sent.
            progressDialog.show();
            // 1 = POST
            TermsConditionRequest request = new TermsConditionRequest(this, Request.Method.POST, "https://store.example/admin/api/pages/api-terms-condition.php", new TermsConditionSuccessListener(this), new TermsConditionErrorListener(this));
            // A new request queue is made for this single request.
            Volley.newRequestQueue(this).add(request);
        } else {
            // Offline at start, nothing is requested and the overlay is never shown.
            noRecordLayout.setVisibility(View.GONE);
            termsContainer.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetry:
                if (connectionChecker.isNetworkAvailable(TermsConditionActivity.this)) {
                    // Retry restarts this screen, so onCreate sends the request again.
                    Intent intent = new Intent(TermsConditionActivity.this, TermsConditionActivity.class);
                    startActivity(intent);
                    // Finishing the old instance keeps only one copy of this screen in the back
                    // stack.
                    finish();
                } else {
                    termsContainer.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Flag 1 with a non-empty "terms_condition" shows the text. Flag 1 with an empty text shows a
     * generic error, and any other flag shows the server's message in the no-record layout.
     */
    public static void handleTermsResponse(TermsConditionActivity activity, String response) {
        Log.d("RESPONSE", response.toString());

        try {
            JSONObject jObject = new JSONObject(response);

            // optInt gives 0 for a missing flag, which takes the last branch with the server's
            // message, or with an empty one if that is missing too.
            int flag = jObject.optInt("flag");
            String message = jObject.optString("message");

            activity.progressDialog.hide();

            if (flag == 1) {
                // optString gives an empty string for a missing key, so a flag 1 reply without
                // terms_condition takes the error branch below.
                String terms = jObject.optString("terms_condition");
                String footer = jObject.optString("footer");

                // With flag 1 the server's message is not shown; the empty case uses a fixed text
                // instead.
                if (terms.isEmpty()) {
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                    activity.termsContainer.setVisibility(View.GONE);
                    activity.noInternetLayout.setVisibility(View.GONE);
                    activity.messageView.setText("Something went wrong while loading terms & conditions. Please try again later!");
                } else {
                    // Html.fromHtml with flags exists from API 24 (N); older devices use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        activity.termsView.setText(Html.fromHtml(terms, Html.FROM_HTML_MODE_COMPACT));
                    else
                        activity.termsView.setText(Html.fromHtml(terms));

                    activity.noRecordLayout.setVisibility(View.GONE);
                    activity.termsContainer.setVisibility(View.VISIBLE);
                    activity.noInternetLayout.setVisibility(View.GONE);
                }

                // INVISIBLE keeps the footer's space when there is no footer text.
                if (footer.isEmpty()) {
                    activity.footerView.setVisibility(View.INVISIBLE);
                } else {
                    // Filled even when the terms were empty, with the same API 24 split as the
                    // terms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        activity.footerView.setText(Html.fromHtml(footer, Html.FROM_HTML_MODE_COMPACT));
                    else
                        activity.footerView.setText(Html.fromHtml(footer));
                }
            } else {
                // Any flag but 1 shows the server's message and leaves the footer untouched.
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                activity.termsContainer.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.messageView.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
