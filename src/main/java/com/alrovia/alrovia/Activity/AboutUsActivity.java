/*
 * Shows an About Us screen whose text and footer come from a POST request sent with Volley when
 * the device reports a network connection, and falls back to a no-internet or no-record panel
 * otherwise. onCreate binds the views, shows the progress overlay and queues the request, passing
 * the activity to the string callback and error listener. onAboutUsResponse is static and takes
 * the activity, so code outside the instance can drive it, and it switches among the three panels
 * by setting visibility. Clicks on retry, back, terms and privacy links all go through the single
 * onClick handler.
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

import app.activity.callbacks.AboutUsRequest;
import app.activity.callbacks.AboutUsErrorListener;
import app.activity.callbacks.AboutUsStringCallback;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are public because the static onAboutUsResponse reaches them through the activity
     * reference rather than through this.
     */
    public LinearLayout aboutUsLayout, noInternetLayout, noRecordLayout;
    public AtClass networkHelper;
    public TextView messageText, aboutUsText, footerText;
    public Button retryButton;
    public ProgressOverlay progressDialog;

    public ImageView backImage;
    public TextView termsConditionView, privacyPolicyView;

    // parses the about us API response and updates the layouts
    public static void onAboutUsResponse(AboutUsActivity context, String response) {
        // Logs the raw body before parsing, so a malformed body is still logged before the
        // JSONException branch runs.
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // optInt yields 0 when "flag" is missing or not numeric, so such a response takes the
            // flag-not-1 branch and shows the server message.
            int flag = jsonResponse.optInt("flag");
            String message = jsonResponse.optString("message");
            if (flag == 1) {
                // Every exit path, including the catch block, hides the overlay that onCreate
                // showed before sending the request.
                context.progressDialog.hide();
                String aboutUsString = jsonResponse.optString("about_us");
                String footerString = jsonResponse.optString("footer");
                // Android's optString returns an empty string for a missing key, so a response
                // without "about_us" lands in the no-record branch rather than failing.
                if (aboutUsString != null && !aboutUsString.isEmpty() && !aboutUsString.equals("")) {
                    // Html.fromHtml with a mode flag exists from API 24 (N); older devices use the
                    // single-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        context.aboutUsText.setText(Html.fromHtml(aboutUsString, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        context.aboutUsText.setText(Html.fromHtml(aboutUsString));
                    }
                    context.noRecordLayout.setVisibility(View.GONE);
                    context.aboutUsLayout.setVisibility(View.VISIBLE);
                    context.noInternetLayout.setVisibility(View.GONE);
                } else { // No about us found
                    // show no record found layout and hide other layouts
                    context.noRecordLayout.setVisibility(View.VISIBLE);
                    context.aboutUsLayout.setVisibility(View.GONE);
                    context.noInternetLayout.setVisibility(View.GONE);
                    context.messageText.setText("Something went wrong while loading about us. Please try again later!");
                }

                if (footerString != null && !footerString.isEmpty() && !footerString.equals("")) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        context.footerText.setText(Html.fromHtml(footerString, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        context.footerText.setText(Html.fromHtml(footerString));
                    }
                } else { // No footer found then hide the footer
                    // INVISIBLE keeps the footer's space in the layout, whereas GONE would let the
                    // surrounding views move into it.
                    context.footerText.setVisibility(View.INVISIBLE);
                }

            } else { // if flag is not 1
                context.progressDialog.hide();
                // show no record found layout and hide other layouts
                context.noRecordLayout.setVisibility(View.VISIBLE);
                context.aboutUsLayout.setVisibility(View.GONE);
                context.noInternetLayout.setVisibility(View.GONE);
                // Whatever text the server sent in "message" is shown, which can be empty if the
                // key is absent.
                context.messageText.setText(message);
            }
        } catch (JSONException e) {
            // On unparseable JSON only a toast appears; no panel visibility is changed, so the
            // layouts keep their initial XML state.
            e.printStackTrace();
            context.progressDialog.hide();
            Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        networkHelper = new AtClass();
        AtClass atClass = new AtClass();
        SharedPreferences.Editor editor = getSharedPreferences("customer_pref", MODE_PRIVATE).edit();

        // The overlay must exist before the network check, since it is shown right before the
        // request is queued.
        progressDialog = new ProgressOverlay(AboutUsActivity.this);

        aboutUsLayout = findViewById(R.id.llAboutUs);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        messageText = findViewById(R.id.tvMessage);
        retryButton = findViewById(R.id.btnRetry);
        aboutUsText = findViewById(R.id.tvAboutUs);
        footerText = findViewById(R.id.tvFooter);

        //retry on click listener
        retryButton.setOnClickListener(this);

        backImage = findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);


        //Terms and Condition , Privacy Policy
        termsConditionView = findViewById(R.id.tvTermsCondition);
        privacyPolicyView = findViewById(R.id.tvPrivacyPolicy);

        //set on click listener
        termsConditionView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);

        // Only one of two paths runs: queue the request, or show the no-internet panel without any
        // request.
        if (networkHelper.isNetworkAvailable(AboutUsActivity.this)) {
            progressDialog.show();
            // API call for getting about us
            AboutUsRequest aboutUsRequest = new AboutUsRequest(AboutUsActivity.this,
                    Request.Method.POST,
                    "https://shop.example/admin/api/pages/api-about-us.php",
                    new AboutUsStringCallback(AboutUsActivity.this),
                    new AboutUsErrorListener(AboutUsActivity.this));
            // A new request queue is created for this single request each time onCreate runs.
            Volley.newRequestQueue(AboutUsActivity.this).add(aboutUsRequest);

        } else { //show no internet layout
            noRecordLayout.setVisibility(View.GONE);
            aboutUsLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AboutUsActivity.this, HomeActivity.class);
        intent.putExtra("status", "2");
        // Clearing the task makes HomeActivity the only activity left, and the "status" extra of
        // "2" is passed to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // handles clicks on the retry button, back image, terms and privacy policy views
    @Override
    public void onClick(View view) {

        Intent intent = null;

        // A single listener serves all four views, so the view id decides the action; views
        // without a case do nothing.
        switch (view.getId()) {
            case R.id.tvTermsCondition:
                intent = new Intent(AboutUsActivity.this, TermsConditionActivity.class);
                startActivity(intent);
                break;
            case R.id.tvPrivacyPolicy:
                intent = new Intent(AboutUsActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.ivBack:
                //go to previous activity
                onBackPressed();
                break;
            case R.id.btnRetry:
                if (networkHelper.isNetworkAvailable(AboutUsActivity.this)) {
                    // Retry starts a fresh instance of this activity and finishes the current one,
                    // so onCreate runs again and re-sends the request.
                    intent = new Intent(AboutUsActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                    finish();
                } else { //show no internet layout
                    // Without a connection, retry only switches to the no-internet panel and sends
                    // nothing.
                    noRecordLayout.setVisibility(View.GONE);
                    aboutUsLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
        }
    }

}
