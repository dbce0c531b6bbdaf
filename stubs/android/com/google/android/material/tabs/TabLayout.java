// Stand-in for Material's TabLayout (com.google.android.material.tabs.TabLayout) and its nested types, under their shrunk names.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A row of tabs. Set up with a ViewPager it holds one tab per page (titled from the adapter),
 * rebuilt whenever the pager gets an adapter; a tapped tab turns the pager to its page and a page
 * turned in the pager selects its tab, and the selected listeners hear of it.
 */
public class TabLayout extends HorizontalScrollView {

    public final ArrayList<BaseOnTabSelectedListener> selectedListeners = new ArrayList<>();
    public final ArrayList<Tab> mTabs = new ArrayList<>();
    public Tab mSelected;
    public ViewPager mViewPager;
    public final LinearLayout mStrip;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Material draws a selection indicator under its tabs; this strip is a plain row and shows
        // only each tab view's selected state.
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call here adds its listeners again; Material's setupWithViewPager first removes the
     * listeners of an earlier setup.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        selectedListeners.add(new ViewPagerOnTabSelectedListener(viewPager));
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(new ViewPager.OnPageChangeListener() {
            // Scroll offsets are ignored here; Material's listener slides the indicator along with
            // the page.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position < mTabs.size() && (mSelected == null || mSelected.position != position)) {
                    select(mTabs.get(position));
                }
            }
        });
        // Only a new adapter rebuilds the tabs here; Material also watches the adapter's data set,
        // so notifyDataSetChanged rebuilds the tabs there but not here.
        viewPager.mAdapterChangeListeners.add(this::populate);
        populate();
    }

    /** One tab per page of the pager's adapter; the pager's current page is selected. */
    void populate() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
        if (mViewPager == null || mViewPager.mAdapter == null) {
            return;
        }
        int count = mViewPager.mAdapter.getCount();
        for (int pos = 0; pos < count; pos++) {
            Tab tab = new Tab(this, pos, mViewPager.mAdapter.getPageTitle(pos));
            mTabs.add(tab);
            mStrip.addView(tab.view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (mViewPager.getCurrentItem() < count) {
            select(mTabs.get(mViewPager.getCurrentItem()));
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    /** Selects the tab and tells the listeners, the latest added first. */
    public void select(Tab tab) {
        Tab old = mSelected;
        if (old == tab) {
            for (int n = selectedListeners.size() - 1; n >= 0; n--) {
                selectedListeners.get(n).onTabReselected(tab);
            }
            return;
        }
        if (old != null) {
            old.view.setSelected(false);
            for (int n = selectedListeners.size() - 1; n >= 0; n--) {
                selectedListeners.get(n).onTabUnselected(old);
            }
        }
        mSelected = tab;
        tab.view.setSelected(true);
        for (int n = selectedListeners.size() - 1; n >= 0; n--) {
            selectedListeners.get(n).onTabSelected(tab);
        }
    }

    public interface BaseOnTabSelectedListener {
        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    /** A tab: its position and its custom view, shown inside its clickable view. */
    public static class Tab {

        public final TabLayout parent;
        public final FrameLayout view;
        public final TextView mTextView;
        public int position;
        public View customView;

        Tab(TabLayout parent, int position, CharSequence text) {
            this.parent = parent;
            this.position = position;
            view = new FrameLayout(parent.getContext());
            view.setClickable(true);
            view.setMinimumWidth(1);
            view.setOnClickListener(v -> select());
            mTextView = new TextView(parent.getContext());
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setText(text);
            view.addView(mTextView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        /** Selects this tab. */
        public void select() {
            parent.select(this);
        }

        /** Shows the custom view in place of the title. */
        public void updateView() {
            if (customView != null && customView.getParent() != view) {
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                view.addView(customView);
            }
            mTextView.setVisibility(customView != null ? View.GONE : View.VISIBLE);
        }
    }

    /** A selected tab turns the pager to its page. */
    public static class ViewPagerOnTabSelectedListener implements BaseOnTabSelectedListener {

        public final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabReselected(Tab tab) {
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.position);
        }
    }
}
