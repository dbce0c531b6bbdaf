/*
 * Builds the home screen: a horizontal slider strip, a two-column category grid and an animated
 * delivery-time banner. Each is filled by its own POST request, whose callbacks write into lists
 * and views held as fields. onResume and the retry button both check connectivity, then either
 * show the home layout and start both loads, or show the no-connection layout. For logged-in
 * customers, onResume also starts FeedbackPollTimer, whose request and listener classes read this
 * fragment's public fields and call showFeedbackDialog. Those fields are set in onCreateView,
 * which must run before onResume or any request.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import support.util.HeaderUtils;

import app.ui.CategoryAdapter;
import app.ui.SliderAdapter;
import app.cart.model.ImageDetailItem;
import app.cart.model.ContactItem;
import app.cart.model.FeedbackItem;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.core.SpacingDecoration;

import com.alrovia.alrovia.Activity.MyCartActivity;
import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so the retry button and the cart icon share one onClick
 * that dispatches on the view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    public CustomerSession sessionManager;
    public AtClass deviceInfo;
    public SliderAdapter sliderAdapter;
    public CategoryAdapter categoryAdapter;
    public View rootView;
    public Button retryButton;
    public ImageView cartIcon;
    /**
     * Taken from the inflated root view in onCreateView. Every request queue, toast and loader
     * uses it, so it is null until that method has run.
     */
    public Context context;
    public ProgressOverlay sliderLoader;
    public ProgressOverlay categoryLoader;
    public ProgressOverlay feedbackLoader;
    public RecyclerView sliderRecycler, categoryRecycler;
    public TextView deliveryTimeText;
    public LinearLayout homeLayout;
    public LinearLayout noInternetLayout;
    public LinearLayout categoriesLayout;
    public LinearLayout deliveryLayout;
    public LinearLayout sliderHomeLayout;
    public LinearLayout sliderContainer;
    public LinearLayout deliveryTimeLayout;
    /**
     * These lists are created once in the constructor and bound to their adapters there. The load
     * methods clear and refill them in place, so the adapters keep working on the same list
     * objects.
     */
    public ArrayList<ContactItem> sliders;
    public ArrayList<ImageDetailItem> categories;
    public ArrayList<FeedbackItem> feedbacks;

    /**
     * Packs the feedback list, title and description into the dialog fragment's arguments and
     * shows the dialog through the activity's support fragment manager. The context is cast to
     * AppCompatActivity without a check, so it must be one.
     */
    public final void showFeedbackDialog(String title, String description, ArrayList<FeedbackItem> feedbacks) {
        FragmentActivity activity = (AppCompatActivity) context;
        Bundle args = new Bundle();
        args.putParcelableArrayList("listOrderFeedback", feedbacks);
        args.putString("title", title);
        args.putString("description", description);

        OrderFeedbackDialogFragment dialogFragment = new OrderFeedbackDialogFragment();
        dialogFragment.setArguments(args);

        FragmentManagerImpl fm = (FragmentManagerImpl) activity.getSupportFragmentManager();
        BackStackRecord ft = new BackStackRecord(fm);
        ft.commit();
        dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.mTag);
    }

    /**
     * Creates the data lists and their adapters before any view exists. onCreateView can then
     * attach the adapters, and the load callbacks only have to change the lists.
     */
    public HomeFragment() {
        categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(categories);

        sliders = new ArrayList<>();
        sliderAdapter = new SliderAdapter(sliders);

        feedbacks = new ArrayList<>();
    }

    /**
     * Inflates the layout, looks up every view the loaders and callbacks touch, creates the
     * loaders, session and device helper, wires the click handlers and starts the banner
     * animations. No data is loaded here; loading starts in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = rootView.getContext();
        Log.d("OnCreate View called", "Yes");

        homeLayout = rootView.findViewById(R.id.llHome);
        noInternetLayout = rootView.findViewById(R.id.llNoInternetConnection);
        categoriesLayout = rootView.findViewById(R.id.llCategories);

        // There are three separate loaders, so each request hides only its own.
        sliderLoader = new ProgressOverlay(context);
        categoryLoader = new ProgressOverlay(context);
        feedbackLoader = new ProgressOverlay(context);

        sessionManager = new CustomerSession(context);
        deviceInfo = new AtClass();

        retryButton = rootView.findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        cartIcon = rootView.findViewById(R.id.ivViewCart);
        cartIcon.setOnClickListener(this);

        sliderContainer = rootView.findViewById(R.id.llSlider);
        sliderHomeLayout = rootView.findViewById(R.id.llSliderHome);
        deliveryTimeLayout = rootView.findViewById(R.id.llDeliveryTime);
        sliderRecycler = rootView.findViewById(R.id.rVSlider);
        deliveryTimeText = rootView.findViewById(R.id.tvDeliveryTime);
        deliveryLayout = rootView.findViewById(R.id.llDelivery);
        sliderRecycler = rootView.findViewById(R.id.rVSlider);

        // The spacing decoration is added on every view creation. Each inflate yields a new
        // RecyclerView, so the decorations do not pile up on one view.
        SpacingDecoration itemDecoration = new SpacingDecoration(context, R.dimen.item_offset);
        sliderRecycler.addItemDecoration(itemDecoration);

        // An orientation of 0 equals RecyclerView.HORIZONTAL, which gives a sideways slider strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(0, false);
        sliderRecycler.setLayoutManager(linearLayoutManager);
        sliderRecycler.setAdapter(sliderAdapter);

        // The category grid gets its layout manager, adapter and divider only after the first
        // successful category load.
        categoryRecycler = rootView.findViewById(R.id.rvCategory);

        // Fades the delivery-time text from full to zero opacity over one second and back again,
        // repeating forever, which makes the text blink.
        Animation fadeAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeAnim.setDuration(1000);
        fadeAnim.setInterpolator(new LinearInterpolator());
        fadeAnim.setRepeatCount(Animation.INFINITE);
        fadeAnim.setRepeatMode(Animation.REVERSE);
        deliveryTimeText.startAnimation(fadeAnim);

        // Slides the delivery row in once, from 300 pixels left of its place, over two seconds. It
        // ends at its layout position, so not keeping the final transform changes nothing.
        TranslateAnimation slideAnim = new TranslateAnimation(-300.0f, 0.0f, 0.0f, 0.0f);
        slideAnim.setDuration(2000);
        slideAnim.setRepeatCount(0);
        slideAnim.setFillAfter(false);
        deliveryLayout.startAnimation(slideAnim);

        return rootView;
    }

    /**
     * Shows the category loader and posts the category request; the loader is hidden on every
     * outcome. Flag 1 with a non-empty array rebuilds the list and reveals the grid. Any other
     * flag hides the categories section. A body that is not JSON shows a toast, and a transport
     * error swaps to the no-connection layout.
     */
    public final void loadCategories() {
        categoryLoader.show();
        StringRequest request = new StringRequest(Request.Method.POST,
            "https://grocer.example/admin/api/product/api-list-category.php",
            data -> {
                String response = (String) data;
                Log.d("RESPONSE", response);
                try {
                    JSONObject result = new JSONObject(response);
                    int flag = result.optInt("flag");

                    if (flag == 1) {
                        // The list is cleared before the empty check, so a success with zero
                        // categories empties the list but leaves the section's visibility as it
                        // was.
                        categories.clear();
                        categoryLoader.hide();
                        JSONArray categoryArray = result.optJSONArray("category");

                        if (categoryArray.length() > 0) {
                            for (int i = 0; i < categoryArray.length(); i++) {
                                JSONObject item = categoryArray.optJSONObject(i);
                                String categoryId   = item.optString("cat_id");
                                String categoryName = item.optString("cat_name");
                                String imagePath    = item.optString("img_path");
                                String thumbPath    = item.optString("thumb_path");
                                categories.add(new ImageDetailItem(categoryId, categoryName, imagePath, thumbPath));
                            }

                            categoryAdapter.notifyDataSetChanged();

                            // Both arguments load the same divider drawable, one through
                            // ContextCompat and one directly. The value 2 matches the two-column
                            // grid.
                            Drawable dividerDrawable   = ContextCompat.getDrawable(context, R.drawable.line_divider);
                            Drawable dividerFallback   = context.getDrawable(R.drawable.line_divider);
                            GridDividerItemDecoration lineDecoration = new GridDividerItemDecoration(dividerDrawable, dividerFallback, 2);
                            // Every successful reload reaches this point. Without the count check,
                            // each refresh would add another set of dividers.
                            if (categoryRecycler.getItemDecorationCount() == 0) {
                                categoryRecycler.addItemDecoration(lineDecoration);
                            }

                            // The layout manager and adapter are set again on each successful
                            // load: two spans, vertical, not reversed.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
                            categoryRecycler.setLayoutManager(gridLayoutManager);
                            categoryRecycler.setAdapter(categoryAdapter);
                            categoriesLayout.setVisibility(View.VISIBLE);

                        }

                    } else {
                        categoryLoader.hide();
                        categoriesLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    categoryLoader.hide();
                    Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
                }
            },
            error -> {
                categoryLoader.hide();
                // The error type is inspected, but every failure shows the offline view.
                if (!(error instanceof NetworkError)
                    && !(error instanceof NoConnectionError)
                    && !(error instanceof ServerError)) {
                    boolean isOtherKnownError = error instanceof TimeoutError;
                }
                // If either load fails, the whole home layout is hidden, whatever the other
                // request returned.
                homeLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        ) {
            // Only the device description fields are sent here. Unlike the feedback request, no
            // customer id is included.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_type", "Android");
                params.put("device_id", deviceInfo.getDeviceId(context));
                params.put("device_token", deviceInfo.getDeviceToken());
                params.put("device_os_details", deviceInfo.getDeviceOsDetails());
                params.put("ip_address", deviceInfo.getIpAddress(context));
                params.put("device_modal_details", deviceInfo.getDeviceModelDetails());
                params.put("app_version_details", deviceInfo.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        // Each call builds a new request queue.
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Follows the same pattern as loadCategories for the slider strip. It also reads the optional
     * delivery-time text from slider_text at the top level of the reply.
     */
    public final void loadSliders() {
        sliderLoader.show();
        StringRequest request = new StringRequest(Request.Method.POST,
            "https://grocer.example/admin/api/dashboard/api-slider.php",
            data -> {
                String response = (String) data;
                Log.d("RESPONSE", response);
                try {
                    JSONObject result = new JSONObject(response);
                    int flag = result.optInt("flag");
                    String sliderText = result.optString("slider_text");

                    if (flag == 1) {
                        sliders.clear();
                        sliderLoader.hide();
                        JSONArray sliderArray = result.optJSONArray("sliders");

                        if (sliderArray.length() > 0) {
                            for (int i = 0; i < sliderArray.length(); i++) {
                                JSONObject item = sliderArray.optJSONObject(i);
                                String sliderId    = item.optString("mobile_slider_id");
                                String sliderType  = item.optString("slider_type");
                                String videoPath   = item.optString("video_path");
                                String imagePath   = item.optString("img_path");
                                String proAtrId    = item.optString("pro_atr_id");
                                // The second and third ContactItem fields get empty strings. The
                                // slider entry supplies the id, type, video path, image path and
                                // pro_atr_id.
                                sliders.add(new ContactItem(sliderId, "", "", sliderType, videoPath, imagePath, proAtrId));
                            }

                            sliderAdapter.notifyDataSetChanged();
                            sliderHomeLayout.setVisibility(View.VISIBLE);

                            // optString returns an empty string for a missing key, so a reply
                            // without slider_text hides the delivery-time row.
                            if (sliderText != null && !sliderText.isEmpty() && !sliderText.equals("")) {
                                deliveryTimeLayout.setVisibility(View.VISIBLE);
                                // The flagged fromHtml overload exists from API 24; older devices
                                // use the one-argument form. For example, a slider_text of <b>30
                                // min</b> renders the words in bold.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    deliveryTimeText.setText(
                                        Html.fromHtml(sliderText, Html.FROM_HTML_MODE_COMPACT)
                                    );
                                } else {
                                    deliveryTimeText.setText(Html.fromHtml(sliderText));
                                }
                            } else {
                                deliveryTimeLayout.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        sliderLoader.hide();
                        sliderHomeLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sliderLoader.hide();
                    Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
                }
            },
            error -> {
                sliderLoader.hide();
                // The error type is inspected, but every failure shows the offline view.
                if (!(error instanceof NetworkError)
                    && !(error instanceof NoConnectionError)
                    && !(error instanceof ServerError)) {
                    boolean isOtherKnownError = error instanceof TimeoutError;
                }
                homeLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_type", "Android");
                params.put("device_id", deviceInfo.getDeviceId(context));
                params.put("device_token", deviceInfo.getDeviceToken());
                params.put("device_os_details", deviceInfo.getDeviceOsDetails());
                params.put("ip_address", deviceInfo.getIpAddress(context));
                params.put("device_modal_details", deviceInfo.getDeviceModelDetails());
                params.put("app_version_details", deviceInfo.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Runs on every return to the fragment, so both lists are reloaded each time. For a logged-in
     * customer it also starts a new feedback timer each time, and that timer sends only if the
     * activity is still resumed when it finishes.
     */
    @Override
    public void onResume() {
        // Marks the lifecycle callback as handled, as the base implementation does.
        mCalled = true;
        Log.d("OnResume called", "Yes");

        // Connectivity is checked once, up front. If the network drops after this point, the
        // request error listeners handle it.
        if (deviceInfo.isNetworkAvailable(context)) {
            homeLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            loadSliders();
            loadCategories();

            if (sessionManager.isLoggedIn()) {
                // The timer runs for 2000 ms with 1000 ms ticks. The ticks do nothing, so this is
                // a single two-second delay.
                new FeedbackPollTimer(this, 2000, 1000).start();
            }

        } else {
            homeLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry repeats onResume's connectivity check and loads, but does not restart the feedback
     * timer. The cart icon opens MyCartActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                if (deviceInfo.isNetworkAvailable(context)) {
                    homeLayout.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                    loadSliders();
                    loadCategories();
                } else {
                    homeLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivViewCart:
                Intent cartIntent = new Intent(context, MyCartActivity.class);
                startActivity(cartIntent);
                break;
        }
    }
}
