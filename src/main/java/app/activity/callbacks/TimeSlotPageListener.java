/*
 * Reacts to page changes in the time-slot pager by setting the user-visible hint to false on the
 * item at the newly selected position, not on the page being left, and logging the selection. The
 * scroll callbacks do nothing.
 */
package app.activity.callbacks;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

public class TimeSlotPageListener implements ViewPager.OnPageChangeListener
{
    public final SelectTimeSlotActivity activity;

    public TimeSlotPageListener(SelectTimeSlotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // position goes straight to the adapter's getItem() with no range check of its own.
        activity.adapter.getItem(position).setUserVisibleHint(false);
        Log.d("Page Selected", "Yes");
    }
}
