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
 * turned in the pager selects its tab. Listeners in F hear c(tab) selected, b(tab) unselected,
 * a(tab) reselected.
 */
public class TabLayout extends HorizontalScrollView {

    /** Tab-selected listeners. */
    public final ArrayList<c> F = new ArrayList<>();
    public final ArrayList<f> mTabs = new ArrayList<>();
    public f mSelected;
    public ViewPager mViewPager;
    public final LinearLayout mStrip;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        F.add(new i(viewPager));
        if (viewPager.S == null) {
            viewPager.S = new ArrayList<>();
        }
        viewPager.S.add(new ViewPager.i() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int state) {
            }

            @Override
            public void c(int position) {
                if (position < mTabs.size() && (mSelected == null || mSelected.d != position)) {
                    select(mTabs.get(position));
                }
            }
        });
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
            f tab = new f(this, pos, mViewPager.mAdapter.getPageTitle(pos));
            mTabs.add(tab);
            mStrip.addView(tab.view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (mViewPager.getCurrentItem() < count) {
            select(mTabs.get(mViewPager.getCurrentItem()));
        }
    }

    /** getTabAt */
    public f h(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    /** Selects the tab and tells the listeners, the latest added first. */
    public void select(f tab) {
        f old = mSelected;
        if (old == tab) {
            for (int n = F.size() - 1; n >= 0; n--) {
                F.get(n).a(tab);
            }
            return;
        }
        if (old != null) {
            old.view.setSelected(false);
            for (int n = F.size() - 1; n >= 0; n--) {
                F.get(n).b(old);
            }
        }
        mSelected = tab;
        tab.view.setSelected(true);
        for (int n = F.size() - 1; n >= 0; n--) {
            F.get(n).c(tab);
        }
    }

    /** OnTabSelectedListener: a() reselected, b() unselected, c() selected. */
    public interface c {
        void a(f tab);

        void b(f tab);

        void c(f tab);
    }

    /** A tab: its position d, its custom view e, shown inside its clickable view. */
    public static class f {

        public final TabLayout parent;
        public final FrameLayout view;
        public final TextView mTextView;
        public int d;
        public View e;

        f(TabLayout parent, int position, CharSequence text) {
            this.parent = parent;
            this.d = position;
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

        /** updateView: shows the custom view e in place of the title. */
        public void b() {
            if (e != null && e.getParent() != view) {
                if (e.getParent() != null) {
                    ((ViewGroup) e.getParent()).removeView(e);
                }
                view.addView(e);
            }
            mTextView.setVisibility(e != null ? View.GONE : View.VISIBLE);
        }
    }

    /** ViewPagerOnTabSelectedListener: a selected tab turns the pager a to its page. */
    public static class i implements c {

        public final ViewPager a;

        public i(ViewPager viewPager) {
            a = viewPager;
        }

        @Override
        public void a(f tab) {
        }

        @Override
        public void b(f tab) {
        }

        @Override
        public void c(f tab) {
            a.setCurrentItem(tab.d);
        }
    }
}
