/*
 * Shows FAQ categories in a two-column grid loaded page by page. onResume resets to page 1 and
 * calls fetchCategories, which posts the page number and device details; parseCategoryResponse
 * fills categoryList and picks among the grid, no-record and no-connection layouts. A scroll
 * listener requests the next page when a drag reaches the end, retry restarts the screen, and back
 * returns to HomeActivity in a fresh task. No extras are read, so requests differ only in their
 * page number.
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

import androidx.recyclerview.widget.GridLayoutManager;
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
import app.ui.FaqCategoryAdapter;
import app.cart.model.PriceDetailItem;


import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQCategoryActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Most outcomes below show one of these three layouts and hide the others that may still be
	 * visible.
	 */
	public LinearLayout categoryLayout, noInternetLayout, noRecordLayout;
	public ImageView backButton;
	public Button retryButton;
	public TextView messageText;

	public ProgressOverlay progressDialog;
	public AtClass deviceInfo;
	/**
	 * Holds the "message" from the last parsed reply, shown in the no-record layout for any flag
	 * other than 1 or 2.
	 */
	public String serverMessage;
	
	/**
	 * Given to categoryAdapter at construction; parseCategoryResponse clears it on page 1, appends
	 * on later pages and then notifies the adapter.
	 */
	public ArrayList<PriceDetailItem> categoryList = new ArrayList<>();
	public FaqCategoryAdapter categoryAdapter = new FaqCategoryAdapter(categoryList);
	public GridLayoutManager gridLayoutManager;
	public RecyclerView categoryRecycler;

	/**
	 * Overwritten on each scroll event: firstVisibleItem gets the child count and lastVisibleItem
	 * the first visible position.
	 */
	public int itemCount, firstVisibleItem, lastVisibleItem;
	/**
	 * Sent as "currentpage". Every resume brings it back to 1, so its fetch replaces the grid.
	 */
	public int currentPage = 1;
	
	/**
	 * Armed by the start of a drag and cleared when the end-of-list check passes, so one drag asks
	 * for at most one more page.
	 */
	public Boolean isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faqcategory);
		// Initialize our class here...
		deviceInfo = new AtClass();
		progressDialog = new ProgressOverlay(this);

		categoryLayout = (LinearLayout) findViewById(R.id.llFAQCategory);
		noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);
		noRecordLayout = (LinearLayout) findViewById(R.id.llNoRecordFound);
		retryButton = (Button) findViewById(R.id.btnRetry);
		retryButton.setOnClickListener(this);
		messageText = (TextView) findViewById(R.id.tvMessage);
		backButton = (ImageView) findViewById(R.id.ivBack);
		backButton.setOnClickListener(this);

		categoryRecycler = (RecyclerView) findViewById(R.id.rvFaqCategory);
		SpacingDecoration itemDecoration = new SpacingDecoration(this, R.dimen.item_offset);
		categoryRecycler.addItemDecoration(itemDecoration);
		// Two columns; the end test in onScrolled works in item positions, so each grid row adds
		// two to the child count.
		gridLayoutManager = new GridLayoutManager(this, 2);
		categoryRecycler.setLayoutManager(gridLayoutManager);
		categoryRecycler.setAdapter(categoryAdapter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Removing listeners first keeps a single listener across repeated resumes; otherwise each
		// return would add another and one scroll could trigger several fetches.
		categoryRecycler.clearOnScrollListeners();
		categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				firstVisibleItem = gridLayoutManager.getChildCount();
				itemCount = gridLayoutManager.getItemCount();
				lastVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();

				if (isLoading) {
					// With 12 categories, 6 attached children and the first visible at position 6,
					// 6 + 6 = 12, so the next page is requested.
					if (firstVisibleItem + lastVisibleItem == itemCount) {
						isLoading = false;
						// Check Network Connection...
						if (deviceInfo.isNetworkAvailable(FAQCategoryActivity.this)) {
							// Raised before fetchCategories because getParams reads currentPage at
							// send time.
							currentPage++;
							fetchCategories();
						} else {
							categoryLayout.setVisibility(View.GONE);
							noRecordLayout.setVisibility(View.GONE);
							noInternetLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					isLoading = true;
				}
			}
		});

		// Checking wether Internet connection available or not...
		if (deviceInfo.isNetworkAvailable(this)) {
			// @Fetch Faq's categories list from server...
			currentPage = 1;
			// Page 1 makes the parser clear categoryList, so each resume reloads the grid from the
			// start.
			fetchCategories();
		} else {
			// Offline at resume: only the no-connection layout is shown.
			categoryLayout.setVisibility(View.GONE);
			noRecordLayout.setVisibility(View.GONE);
			noInternetLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens HomeActivity with "status" set to "2"; the flags clear the task so no earlier
		// screen stays under it, and this activity finishes.
		Intent intent = new Intent(FAQCategoryActivity.this, HomeActivity.class);
		intent.putExtra("status", "2");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) 
	{		
		/*
		 * Click Listener on different view's here...
		 */
		switch (v.getId()) {
		case R.id.ivBack:
			// The back icon takes the same path as the system back key.
			onBackPressed();
			break;

		case R.id.btnRetry:
			// Refreshing last activity...
			if (deviceInfo.isNetworkAvailable(this)) {
				// @start last activity..
				startActivity(new Intent(this, FAQCategoryActivity.class));
				// Retry starts a new instance and finishes this one so the grid reloads from page
				// 1; no extras are passed because the request carries no category.
				finish();
            } else {
            	// Still offline: the screen stays on the no-connection layout.
            	categoryLayout.setVisibility(View.GONE);
				noRecordLayout.setVisibility(View.GONE);
            	noInternetLayout.setVisibility(View.VISIBLE);
            }
			break;
		}
	}

	/****************************************
	 * 
	 *  @Send Faqs category request from server...
	 * 
	 ***************************************/
	public final void fetchCategories() {
		// Showing ProgressBar for Information Fetching...
		progressDialog.show();

		// Initialize new POST request (method 1)...
		StringRequest apiRequest = new StringRequest(
				Request.Method.POST, "https://app.example/admin/api/faq/api-list-faq-category.php",
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						// The raw listener type delivers the StringRequest body as an Object, so
						// it is cast back to String and parsed by the static method with this
						// activity.
						parseCategoryResponse(FAQCategoryActivity.this, (String) response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.hide();
						// Error types are not told apart; every failure shows the no-connection layout
						if (error instanceof NetworkError) { } 
						else if (error instanceof NoConnectionError) { } 
						else if (error instanceof ServerError) { } 
						else if (error instanceof TimeoutError) { }

						// Every failure, a server error included, ends on the no-connection layout
						// with its retry button.
						categoryLayout.setVisibility(View.GONE);
						noRecordLayout.setVisibility(View.GONE);
						noInternetLayout.setVisibility(View.VISIBLE);
					}
				}
				) {

			// Volley reads these when it builds the POST body, so currentPage is taken at send
			// time.
			@Override
			public Map<String, String> getParams() {
				/* Sending params to server for getting response...*/
				Map<String, String> params = new HashMap<>();
				// Only currentpage changes between requests; unlike the FAQ list request, no
				// category id is sent.
				params.put("currentpage", String.valueOf(currentPage));
				params.put("device_id", deviceInfo.getDeviceId(FAQCategoryActivity.this));
				params.put("device_type", "Android");
				params.put("device_token", deviceInfo.getDeviceToken());
				params.put("device_os_details", deviceInfo.getDeviceOsDetails());
				params.put("ip_address", deviceInfo.getIpAddress(FAQCategoryActivity.this));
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
		Volley.newRequestQueue(FAQCategoryActivity.this).add(apiRequest);
	}

	/**************************************
	 * 
	 *  @Parsing response for Result...
	 * 
	 *************************************/
	public static void parseCategoryResponse(FAQCategoryActivity activity, String response) {
		Log.d("RESPONSE", response.toString());
		try {
			JSONObject mainObject = new JSONObject(response);
			// A missing or non-numeric "flag" reads as 0 and lands in the no-record branch.
			int flag = mainObject.optInt("flag");
			activity.serverMessage = mainObject.optString("message");
			
			if (flag == 1) {
				// Page 1 replaces the list; later pages append, so page 3 with 8 categories after
				// 16 loaded gives 24.
				if (activity.currentPage == 1) {
					// clear existing category list on 1st page...
					activity.categoryList.clear();
				}
				// @hide progressDialog...
				activity.progressDialog.hide();
				
				JSONArray jsonArray = mainObject.optJSONArray("faq_category");
				// An empty page stops here after the overlay is hidden; layouts stay as they were,
				// and the adapter learns of a list just cleared on page 1.
				if (jsonArray.length() <= 0) {
					activity.categoryAdapter.notifyDataSetChanged();
					return;
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jObject = jsonArray.optJSONObject(i);
					
					// optString yields an empty string for any missing field, so a row with
					// missing keys still adds an item with empty values.
					String faqCatId = jObject.optString("faq_cat_id");
					String faqCatName = jObject.optString("faq_cat_name");
					String faqImage = jObject.optString("img_path");
					String faqThumb = jObject.optString("thumb_path");
					
					activity.categoryList.add(new PriceDetailItem(faqCatId, faqCatName, faqImage, faqThumb));
				}
				// @notify facAdapter on change item...
				activity.categoryAdapter.notifyDataSetChanged();

				// @show category layout...
				activity.categoryLayout.setVisibility(View.VISIBLE);
				// The shared noInternetLayout hide after the branches completes the switch to the
				// grid.
				activity.noRecordLayout.setVisibility(View.GONE);

			} else if (flag == 2){
				// @hide progressDialog...
				activity.progressDialog.hide();
				
				// show category layout...
				activity.categoryLayout.setVisibility(View.VISIBLE);
				// Flag 2 shows the grid and leaves categoryList as it is.
				activity.noRecordLayout.setVisibility(View.GONE);
				
			} else {
				// @hide progressDialog...
				activity.progressDialog.hide();
				
				// show no record layout...
				activity.categoryLayout.setVisibility(View.GONE);
				// Any other flag shows the server's message and returns early, so this branch
				// hides noInternetLayout itself.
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
