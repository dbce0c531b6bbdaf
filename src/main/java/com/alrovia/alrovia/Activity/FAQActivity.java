/*
 * Shows the FAQs of one category, named by the "FAQCategoryID" and "FAQCategoryName" extras, in a
 * paged vertical list. onResume resets paging to page 1 and calls fetchFaqs, which posts the page
 * number, category id and device details. parseFaqResponse then fills faqList and switches between
 * the list, no-record and no-connection layouts. A scroll listener asks for the next page when a
 * drag reaches the end of the list, and the retry button restarts the screen with the same extras.
 * The page number, the list and the loading flag are fields shared by the listener, the request
 * and the parser.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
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
import app.core.SpacingDecoration;
import app.ui.FaqAdapter;
import app.cart.model.NamedImageItem;


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Most outcomes below show one of these three layouts and hide the others that may still be
     * visible.
     */
    public LinearLayout categoryWiseFaqsLayout, noInternetLayout, noRecordLayout;
    public TextView marqueeTitle, messageText;
    public ImageView backImage;
    public Button retryButton;

    public ProgressOverlay progressDialog;
    public AtClass deviceInfo;
    /**
     * Holds the "message" from the last parsed reply; it is shown in the no-record layout when the
     * flag is neither 1 nor 2.
     */
    public String serverMessage;

    //FAQRecycler
    public String categoryId, categoryName;
    public RecyclerView faqRecycler;
    public LinearLayoutManager layoutManager;
    /**
     * Handed to faqAdapter at construction; parseFaqResponse clears it on page 1, appends to it on
     * later pages and then notifies the adapter.
     */
    public ArrayList<NamedImageItem> faqList = new ArrayList<>();
    public FaqAdapter faqAdapter = new FaqAdapter(faqList);
    /**
     * Overwritten on every scroll event: the listener in onResume puts the child count in
     * firstVisibleItem and the first visible position in lastVisibleItem.
     */
    public int itemCount, firstVisibleItem, lastVisibleItem;
    /**
     * Sent as "currentpage". It starts at 1, grows with each further page and goes back to 1 on
     * every resume, whose fetch then replaces the list.
     */
    public int currentPage = 1;

    /**
     * Set true when the user starts a drag and back to false once a next-page check passes, so one
     * drag triggers at most one extra page.
     */
    public Boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Initialize our class here...
        deviceInfo = new AtClass();
        progressDialog = new ProgressOverlay(this);

        categoryWiseFaqsLayout = (LinearLayout) findViewById(R.id.llCategoryWiseFAQs);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);
        noRecordLayout = (LinearLayout) findViewById(R.id.llNoRecordFound);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        messageText = (TextView) findViewById(R.id.tvMessage);
        backImage = (ImageView) findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);
        marqueeTitle = (TextView) findViewById(R.id.tvMarqueeTitle);
        // Marquee text in a TextView only scrolls while the view is selected.
        marqueeTitle.setSelected(true);

        Intent intent = getIntent();
        // Each extra is read only if present; a missing id leaves categoryId null, which onResume
        // treats as nothing to load, and a missing name leaves the title null.
        if (intent.hasExtra("FAQCategoryName")) {
            categoryName = intent.getStringExtra("FAQCategoryName");
        }
        if (intent.hasExtra("FAQCategoryID")) {
            categoryId = intent.getStringExtra("FAQCategoryID");
        }
        marqueeTitle.setText(categoryName);

        faqRecycler = (RecyclerView) findViewById(R.id.rvCategoryWiseFAQs);
        SpacingDecoration itemDecoration = new SpacingDecoration(this, R.dimen.item_offset);
        faqRecycler.addItemDecoration(itemDecoration);
        layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
        faqRecycler.setLayoutManager(layoutManager);
        faqRecycler.setAdapter(faqAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the old listener is removed first;
        // otherwise each resume would add another listener and one scroll could fetch several
        // pages.
        faqRecycler.clearOnScrollListeners();
        faqRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (isLoading) {
                    // The sum reaches itemCount when the last item is on screen: with 20 items, 5
                    // attached children and the first visible at position 15, 5 + 15 = 20, so page
                    // currentPage + 1 is requested.
                    if (firstVisibleItem + lastVisibleItem == itemCount) {
                        isLoading = false;
                        // Check Network Connection...
                        if (deviceInfo.isNetworkAvailable(FAQActivity.this)) {
                            // Raised before fetchFaqs because getParams reads currentPage when the
                            // request is sent, so the new page number goes out.
                            currentPage++;
                            fetchFaqs();
                        } else {
                            categoryWiseFaqsLayout.setVisibility(View.GONE);
                            noRecordLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a user drag arms the end-of-list check in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoading = true;
                }
            }
        });
        // Checking wether Internet connection available or not...
        if (deviceInfo.isNetworkAvailable(this)) {
            // Intent extra not null or empty...
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals("")) {
                // Fetching faqs information from server...
                currentPage = 1;
                // Page 1 makes parseFaqResponse clear the list before adding, so returning to the
                // screen reloads from the start instead of appending.
                fetchFaqs();
            } else {
                // Without a category id no request is made; the no-record layout shows a fixed
                // message instead.
                noRecordLayout.setVisibility(View.VISIBLE);
                categoryWiseFaqsLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                messageText.setText("Something went wrong while loading faqs. Please try again later!");
            }
        } else {
            // Offline at resume: only the no-connection layout is shown, and its retry button
            // restarts the screen.
            categoryWiseFaqsLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
		/*
		 * Click Listener on different view's...
		 */
        switch (v.getId()) {
            case R.id.ivBack:
                // The back icon takes the same path as the system back key.
                onBackPressed();
                break;

            case R.id.btnRetry:
                // Refreshing last activity...
                if (deviceInfo.isNetworkAvailable(this)) {
                    // Retry starts a new instance with the same category extras and finishes this
                    // one, so onCreate and onResume run again and page 1 is loaded afresh.
                    Intent intent = new Intent(FAQActivity.this, FAQActivity.class);
                    intent.putExtra("FAQCategoryID", categoryId);
                    intent.putExtra("FAQCategoryName", categoryName);
                    startActivity(intent);
                    finish();
                } else {
                    // Still offline: the screen stays on the no-connection layout.
                    categoryWiseFaqsLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /****************************************
     *
     *  @Send Faqs request from server...
     *
     ***************************************/
    public final void fetchFaqs() {
        // Showing ProgressBar for Information Fetching...
        progressDialog.show();

        // Initialize new POST request (method 1)...
        StringRequest apiRequest = new StringRequest(
                Request.Method.POST, "https://app.example/admin/api/faq/api-list-faq.php",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The raw listener type delivers the StringRequest body as an Object, so
                        // it is cast back to String and handed to the static parser along with
                        // this activity.
                        parseFaqResponse(FAQActivity.this, (String) response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                // Error types are not told apart; every failure shows the no-connection layout
                if (error instanceof NetworkError) { } else if (error instanceof NoConnectionError) { } else if (error instanceof ServerError) { } else if (error instanceof TimeoutError) { }

                // Any failure, a server error included, ends on the no-connection layout with its
                // retry button.
                categoryWiseFaqsLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }
        ) {
            // Volley calls getParams when it builds the POST body, so these values are read at
            // send time, not when the request object is created.
            @Override
            public Map<String, String> getParams() {
				/* Sending params to server for getting response...*/
                Map<String, String> params = new HashMap<>();
                params.put("currentpage", String.valueOf(currentPage));
                params.put("faq_cat_id", categoryId);
                params.put("device_id", deviceInfo.getDeviceId(FAQActivity.this));
                params.put("device_type", "Android");
                params.put("device_token", deviceInfo.getDeviceToken());
                params.put("device_os_details", deviceInfo.getDeviceOsDetails());
                params.put("ip_address", deviceInfo.getIpAddress(FAQActivity.this));
                params.put("device_modal_details", deviceInfo.getDeviceModelDetails());
                params.put("app_version_details", deviceInfo.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
				/* Sending 'Content-type' to server...*/
                return HeaderUtils.defaultHeaders();
            }
        };
        // Initialize new RequestQueue and adding request...
        Volley.newRequestQueue(FAQActivity.this).add(apiRequest);
    }

    /**************************************
     *
     *  @Parsing response for Result...
     *
     *************************************/
    public static void parseFaqResponse(FAQActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject object = new JSONObject(response);
            // optInt gives 0 when "flag" is missing or not a number, which falls through to the
            // no-record branch.
            int flag = object.optInt("flag");
            activity.serverMessage = object.optString("message");

            if (flag == 1) {
                // Page 1 replaces the list so a resume or retry does not duplicate rows; later
                // pages append, so page 2 with 10 rows after 10 from page 1 gives 20.
                if (activity.currentPage == 1) {
                    // clear existing faq list on 1st page...
                    activity.faqList.clear();
                }
                // @Hide progressDialog...
                activity.progressDialog.hide();

                // Load more faqs response...
                JSONArray jsonArray = object.optJSONArray("category_wise_faq");
                // An empty page stops here once the overlay is hidden; the layouts stay as they
                // were, and the adapter learns of a list just cleared on page 1.
                if (jsonArray.length() <= 0) {
                    activity.faqAdapter.notifyDataSetChanged();
                    return;
                }
                // Each element becomes one item of id, question and answer; optString yields an
                // empty string for a missing field, so a row with missing keys still adds an item.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.optJSONObject(i);

                    String faqId = jObject.optString("faq_id");
                    String faqQs = jObject.optString("faq_question");
                    String faqAns = jObject.optString("faq_answer");

                    activity.faqList.add(new NamedImageItem(faqId, faqQs, faqAns));
                }
                // @notify faqAdapter on change list item...
                activity.faqAdapter.notifyDataSetChanged();

                // show faq layout...
                activity.categoryWiseFaqsLayout.setVisibility(View.VISIBLE);
                // The shared noInternetLayout hide after the branches completes the switch to the
                // list.
                activity.noRecordLayout.setVisibility(View.GONE);

            } else if (flag == 2) {
                // @hide progressDialog...
                activity.progressDialog.hide();

                // shoe faq layout...
                activity.categoryWiseFaqsLayout.setVisibility(View.VISIBLE);
                // Flag 2 shows the list layout without touching faqList, so pages already loaded
                // stay on screen.
                activity.noRecordLayout.setVisibility(View.GONE);
            } else {
                // @hide progressDialog...
                activity.progressDialog.hide();

                // show no record layout...
                activity.categoryWiseFaqsLayout.setVisibility(View.GONE);
                // Any other flag shows the server's message in the no-record layout and returns
                // early, so this branch hides noInternetLayout itself.
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                activity.messageText.setText(activity.serverMessage);
                return;
            }
            // @hide noInternetLayout...
            activity.noInternetLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A malformed response hides the overlay and says so.
            e.printStackTrace();
            activity.progressDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
