package app.activity.callbacks;

import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;
import com.alrovia.alrovia.R;
import com.google.android.material.tabs.TabLayout;

public class TimeSlotTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final SelectTimeSlotActivity activity;

    /**
     * The ViewPager goes to the superclass; this class keeps only the activity.
     */
    public TimeSlotTabListener(SelectTimeSlotActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    /**
     * Empty body: this callback makes no visual change.
     */
    @Override 
    public void onTabReselected(TabLayout.Tab tab) {
    }

    // Tab unselected: restore the green text and unselected border.
    @Override 
    public void onTabUnselected(TabLayout.Tab tab) {
        // These ids must exist under tab.customView. A missing one makes findViewById return null, and the
        // calls below throw NullPointerException.
        TextView tvDate = (TextView) tab.customView.findViewById(R.id.tv_date);
        TextView tvDay = (TextView) tab.customView.findViewById(R.id.tv_day_name);
        TextView tvMonth = (TextView) tab.customView.findViewById(R.id.tv_month_name);
        LinearLayout llBg = (LinearLayout) tab.customView.findViewById(R.id.llBackground);

        tvDate.setTextColor(Color.parseColor("#0BAB64"));
        tvDay.setTextColor(Color.parseColor("#0BAB64"));
        tvMonth.setTextColor(Color.parseColor("#0BAB64"));
        llBg.setBackgroundResource(R.drawable.time_slot_not_selected_tabs_border_bg);
    }

    // Tab selected: move the pager to the tab and highlight it.
    @Override 
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.position);

        TextView tvDate = (TextView) tab.customView.findViewById(R.id.tv_date);
        TextView tvDay = (TextView) tab.customView.findViewById(R.id.tv_day_name);
        TextView tvMonth = (TextView) tab.customView.findViewById(R.id.tv_month_name);
        TextView tvYear = (TextView) tab.customView.findViewById(R.id.tv_year);
        TextView tvMonthNo = (TextView) tab.customView.findViewById(R.id.tv_month_no);
        LinearLayout llBg = (LinearLayout) tab.customView.findViewById(R.id.llBackground);

        // Must restyle the same three text views and background that onTabUnselected resets. Otherwise a view
        // changed here keeps its selected look after the tab is left.
        tvDate.setTextColor(Color.parseColor("#FFFFFF"));
        tvDay.setTextColor(Color.parseColor("#FFFFFF"));
        tvMonth.setTextColor(Color.parseColor("#FFFFFF"));
        llBg.setBackgroundResource(R.drawable.time_slot_selected_tabs_border_bg);


        Log.d("Tab Selected", "Yes");


    }
}
