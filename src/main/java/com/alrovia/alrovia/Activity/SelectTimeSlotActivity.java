/*
 * Shows the delivery dates and time slots returned by the time-slot list endpoint and lets the
 * customer confirm one. onCreate seeds DefaultTimeSlotPrefs from the launching intent.
 * fetchTimeSlots then posts device details and hands the reply to handleTimeSlotResponse, which
 * builds dateSlots and calls setupDateTabs to bind one tab and one TimeSlotFragment per date. The
 * Select button sends a request only when the preference store holds a non-empty slot id. Three
 * sibling layouts (slots, no record, no internet) are toggled so that exactly one is visible at a
 * time.
 */
package com.alrovia.alrovia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.core.CustomerSession;
import app.core.DefaultTimeSlotPrefs;
import app.core.ProgressOverlay;
import app.activity.callbacks.FinishActivityRunnable;
import app.activity.callbacks.TimeSlotErrorCallback;
import app.activity.callbacks.TimeSlotPageListener;
import app.activity.callbacks.TimeSlotRequest;
import app.activity.callbacks.TimeSlotSuccessCallback;
import app.activity.callbacks.TimeSlotTabListener;
import app.account.TimeSlotFragment;
import app.cart.model.TimeSlotTime;
import app.cart.model.ValueSetWithList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import support.util.HeaderUtils;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTimeSlotActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public LinearLayout slotLayout, noRecordLayout, noInternetLayout;
    public TextView messageView;
    public String message;
    public TabLayout dateTabs;
    public ViewPager viewPager;
    public TimeSlotPagerAdapter adapter;
    public CustomerSession session;
    public DefaultTimeSlotPrefs timeSlotStore;
    public AtClass deviceUtils;
    public ProgressOverlay loader;
    /**
     * One entry per date, in server order. The pager adapter's page count and the tab index both
     * index into this list, so it must be filled before setupDateTabs runs.
     */
    public ArrayList<ValueSetWithList> dateSlots = new ArrayList<>();
    public ArrayList<TimeSlotTime> timeSlots = new ArrayList<>();
    public ArrayList<TimeSlotTime> selectedTimeSlots = new ArrayList<>();
    public Button retryButton, selectButton, notSelectedButton;

    /**
     * Parses the list response. With flag 1 and a non-empty slotdates array it rebuilds dateSlots,
     * binds the tabs and shows the slot layout. Flag 1 with an empty array, and any other flag,
     * both show the no-record layout with the server message. optInt yields 0 when flag is absent,
     * so a reply without a flag takes the no-record path. Unparseable JSON only hides the loader
     * and toasts, leaving whichever layout was visible.
     */
    public static void handleTimeSlotResponse(SelectTimeSlotActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        int flag;
        try {
            JSONObject object = new JSONObject(response);
            flag = object.optInt("flag");
            activity.message = object.optString("message");

            if (flag == 1) {

                // Cleared first so a retry or repeated fetch replaces the dates instead of
                // appending to them.
                activity.dateSlots.clear();
                activity.loader.hide();
                JSONArray timeslot = object.optJSONArray("slotdates");

                if (timeslot.length() > 0) {

                    for (int i = 0; i < timeslot.length(); i++) {

                        JSONObject dataObject = timeslot.optJSONObject(i);
                        String id = dataObject.optString("timeslot_date_id");
                        String date = dataObject.optString("date");
                        String name = dataObject.optString("dayname");
                        String time = dataObject.optString("monthname");
                        String status = dataObject.optString("monthno");
                        String year = dataObject.optString("year");
                        String note = dataObject.optString("is_default");

                        JSONArray daysTimeSlots = dataObject.optJSONArray("slotstime");

                        // Each date gets a fresh list rather than a clear(). The same list object
                        // is handed to that date's ValueSetWithList, so clearing would empty the
                        // slots of dates already added. After the loop this field holds only the
                        // last date's slots.
                        activity.timeSlots = new ArrayList<>();
                        if (daysTimeSlots.length() > 0) {

                            for (int j = 0; j < daysTimeSlots.length(); j++) {

                                JSONObject dataObject1 = daysTimeSlots.optJSONObject(j);
                                String id1 = dataObject1.optString("timeslot_time_id");
                                String date1 = dataObject1.optString("timeslot");
                                String note1 = dataObject1.optString("is_default");

                                TimeSlotTime timeSlots = new TimeSlotTime(id1, date1, note1);
                                activity.timeSlots.add(timeSlots);
                            }
                        }

                        ValueSetWithList dates = new ValueSetWithList(id, date, name, time, status, year, note, activity.timeSlots);
                        activity.dateSlots.add(dates);
                    }

                    // Called only after dateSlots is complete, because the adapter reads its size
                    // for the page and tab count.
                    activity.setupDateTabs();

                    activity.slotLayout.setVisibility(View.VISIBLE);
                    activity.noRecordLayout.setVisibility(View.GONE);
                    activity.noInternetLayout.setVisibility(View.GONE);

                } else {

                    activity.slotLayout.setVisibility(View.GONE);
                    activity.noInternetLayout.setVisibility(View.GONE);
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                    activity.messageView.setText(activity.message);

                }

            } else {

                activity.loader.hide();
                activity.slotLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                activity.messageView.setText(activity.message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the reply to the select request. Flag 1 clears the stored default slot id and posts
     * a FinishActivityRunnable for this activity 100 ms later. Any other flag toasts the server
     * message and finishes at once. A JSON error hides the loader and toasts but keeps the screen
     * open.
     */
    public static void handleSelectResponse(SelectTimeSlotActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        int flag;
        try {
            JSONObject object = new JSONObject(response);
            flag = object.optInt("flag");
            String message = object.optString("message");

            if (flag == 1) {

                activity.loader.hide();
                activity.timeSlotStore.clearDefaultTimeSlot();
                new Handler().postDelayed(new FinishActivityRunnable(activity), 100);

            } else {

                activity.loader.hide();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds a new adapter, so the TabLayout linked in onCreate rebuilds one tab per date; each tab
     * then gets the custom date view.
     */
    public final void setupDateTabs() {

        adapter = new TimeSlotPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        View view;
        int position = 0;

        for (int i = 0; i < dateSlots.size(); i++) {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; only the rlTimeSlotTabs child is used as the tab's custom
            // view.
            view = layoutInflater.inflate(R.layout.time_slot_tab_layout, null, false);
            RelativeLayout rlTimeSlotTabs = view.findViewById(R.id.rlTimeSlotTabs);

            TabLayout.Tab tab = dateTabs.getTabAt(i);
            tab.customView = rlTimeSlotTabs;
            tab.updateView();

            // These locals' names do not match the view ids they are looked up with, so follow the
            // R.id values when changing which field goes into which view.
            TextView id = (dateTabs.getTabAt(i).customView.findViewById(R.id.tv_date));
            TextView date = (dateTabs.getTabAt(i).customView.findViewById(R.id.tv_day_name));
            TextView time = (dateTabs.getTabAt(i).customView.findViewById(R.id.tv_month_name));
            TextView status = (dateTabs.getTabAt(i).customView.findViewById(R.id.tv_year));
            TextView note = (dateTabs.getTabAt(i).customView.findViewById(R.id.tv_month_no));

            id.setText(dateSlots.get(i).id);
            time.setText(dateSlots.get(i).date);
            date.setText(dateSlots.get(i).name);
            status.setText(dateSlots.get(i).status);
            note.setText(dateSlots.get(i).time);
        }

        // Picks the date to open on: the last entry whose note is "1" wins, else 0. For three
        // dates with notes "1", "0", "1", position ends at 2.
        for (int i = 0; i < dateSlots.size(); i++) {

            if (this.dateSlots.get(i).note.equals("1")) {

                Log.d("Position", String.valueOf(i));
                position = i;
            }
        }

        Handler handler = new Handler();
        int selectedPosition = position;
        // For position 0 the pager is moved to 1 and back, because setting the page the pager
        // already shows does not report a page selection; the detour makes page 0 report one. The
        // 200 ms delay lets the listeners added below be registered first.
        if (position == 0) {
            handler.postDelayed(() -> {
                viewPager.setCurrentItem(1);
                viewPager.setCurrentItem(selectedPosition);
                Log.d("Called Here", "Yes");
            }, 200);

        } else {
            handler.postDelayed(() -> {
                viewPager.setCurrentItem(selectedPosition);
                Log.d("Called Here", "Yes");
            }, 200);
        }

        // The tab listener gets the pager so tab taps can drive it, and the page listener gets
        // this activity. Both are added after the delayed page switch is posted but before it
        // runs.
        TimeSlotTabListener tabListener = new TimeSlotTabListener(this, viewPager);
        if (!dateTabs.selectedListeners.contains(tabListener)) {
            dateTabs.selectedListeners.add(tabListener);
        }
        TimeSlotPageListener pageListener = new TimeSlotPageListener(this);
        // The pager's listener list can be null until a listener has been added, so it is created
        // here before adding.
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(pageListener);
    }

    @Override
    public void onClick(View v) {

        // Back, Retry and Select share this handler; Retry and Select each show the no-internet
        // layout when the network check fails.
        switch (v.getId()) {

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.btnRetry:
                // With network, refetches and returns, leaving the current layouts for
                // handleTimeSlotResponse or the error handler to replace.
                if (deviceUtils.isNetworkAvailable(this)) {
                    fetchTimeSlots();
                    return;
                }
                slotLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btnSelectTimeSlotSelected:
                if (deviceUtils.isNetworkAvailable(this)) {

                    // The id in timeSlotStore is set in onCreate from the intent extra. Without a
                    // non-empty id only a toast is shown and nothing is sent.
                    if (timeSlotStore.getDefaultTimeSlotId() != null && !timeSlotStore.getDefaultTimeSlotId().isEmpty() && !timeSlotStore.getDefaultTimeSlotId().equals("")) {

                        loader.show();

                        // The request carries this activity plus success and error callbacks that
                        // also receive it. The loader shown above stays up until something hides
                        // it.
                        TimeSlotRequest request = new TimeSlotRequest(this, Request.Method.POST, "https://shop.example/admin/api/order/api-select-timeslot.php", new TimeSlotSuccessCallback(this), new TimeSlotErrorCallback(this));
                        Volley.newRequestQueue(this).add(request);

                    } else {
                        Toast.makeText(this, "Please Select Any Time Slot", Toast.LENGTH_SHORT).show();
                    }

                    return;
                }
                slotLayout.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                break;

        }


    }

    /**
     * Posts the list request with the device fields from AtClass as form parameters and routes the
     * body to handleTimeSlotResponse. Every error type ends the same way: the loader is hidden and
     * the no-internet layout is shown.
     */
    public final void fetchTimeSlots() {

        loader.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/admin/api/order/api-list-timeslot.php", response -> handleTimeSlotResponse(SelectTimeSlotActivity.this, (String) response), error -> {
            loader.hide();
            if (error instanceof NetworkError) {
            } else if (error instanceof NoConnectionError) {
            } else if (error instanceof ServerError) {
            } else if (error instanceof TimeoutError) {
            }
            slotLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("device_id", deviceUtils.getDeviceId(SelectTimeSlotActivity.this));
                params.put("device_type", "Android");
                params.put("device_token", deviceUtils.getDeviceToken());
                params.put("device_os_details", deviceUtils.getDeviceOsDetails());
                params.put("ip_address", deviceUtils.getIpAddress(SelectTimeSlotActivity.this));
                params.put("device_modal_details", deviceUtils.getDeviceModelDetails());
                params.put("app_version_details", deviceUtils.getAppVersionDetails());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Only logs; the id argument is not used or stored.
     */
    public void onIdSaved(String i) {
        Log.d("ID Setted", "Yes");
        Log.d("ID Setted", "Yes");
    }

    /**
     * Hides the Not Selected button and shows the Select button, the only one of the two with a
     * click listener. Nothing in this file switches them back.
     */
    public void showSelectButton() {
        Log.d("Show Button Called", "Yes");
        notSelectedButton.setVisibility(View.GONE);
        selectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time_slot);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        session = new CustomerSession(this);
        timeSlotStore = new DefaultTimeSlotPrefs(this);

        Intent intent = getIntent();
        // A non-empty TimeSlotID extra becomes the stored default; otherwise the store is cleared,
        // so an id left from an earlier screen cannot satisfy the Select check.
        if (intent.hasExtra("TimeSlotID") && intent.getStringExtra("TimeSlotID") != null && !intent.getStringExtra("TimeSlotID").equals("") && !(intent.getStringExtra("TimeSlotID").isEmpty())) {

            timeSlotStore.setDefaultTimeSlotId(intent.getStringExtra("TimeSlotID"));

        } else {

            timeSlotStore.clearDefaultTimeSlot();
        }


        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);
        selectButton = findViewById(R.id.btnSelectTimeSlotSelected);
        notSelectedButton = findViewById(R.id.btnSelectTimeSlotNotSelected);
        selectButton.setOnClickListener(this);
        messageView = findViewById(R.id.tvMessage);

        deviceUtils = new AtClass();
        loader = new ProgressOverlay(this);
        slotLayout = findViewById(R.id.llSelectDeliveryTimeSlot);
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        dateTabs = findViewById(R.id.timeSlotDateTabs);
        viewPager = findViewById(R.id.timeSlotViewPager);
        // Links the tabs to the pager before any adapter exists. setupDateTabs later sets the
        // adapter, and the tabs follow its page count.
        dateTabs.setupWithViewPager(viewPager);

        if (deviceUtils.isNetworkAvailable(this)) {
            fetchTimeSlots();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
            slotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one TimeSlotFragment per date from dateSlots.
     */
    public class TimeSlotPagerAdapter extends FragmentPagerAdapter {

        public TimeSlotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // FragmentPagerAdapter calls getItem only for pages whose fragment is not already in
            // the fragment manager. So selectedTimeSlots ends up holding the slots of the most
            // recently created page, which need not be the page on screen.
            TimeSlotFragment detailsFragment = new TimeSlotFragment(SelectTimeSlotActivity.this);
            selectedTimeSlots = dateSlots.get(pos).slots;
            Bundle arguments = new Bundle();
            // The date's slot list reaches the fragment as the Serializable argument
            // "listTimeSlotTime".
            arguments.putSerializable("listTimeSlotTime", selectedTimeSlots);
            detailsFragment.setArguments(arguments);
            return detailsFragment;
        }

        @Override
        public int getCount() {
            return dateSlots.size();
        }
    }
}
