// Stand-in for androidx ViewPager (androidx.viewpager.widget.ViewPager).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Shows one page of its fragment pager adapter at a time. Each page's fragment is made with
 * adapter.getItem(position) the first time it is needed, attached to the adapter's fragment manager
 * with its view inside the pager; the current page is user-visible, the one left is not. Changing the page tells the page-change listeners.
 */
public class ViewPager extends FrameLayout {

    public List<OnPageChangeListener> mOnPageChangeListeners;
    public FragmentPagerAdapter mAdapter;
    public int mCurItem;
    public Fragment[] mPages = new Fragment[0];
    /** Told when the adapter is set (a TabLayout rebuilds its tabs). */
    public final ArrayList<Runnable> mAdapterChangeListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewPagerInsetsListener insetsListener = new ViewPagerInsetsListener(this);
        setOnApplyWindowInsetsListener((view, insets) ->
                (WindowInsets) WindowInsetsCompat.unwrap(insetsListener.onApplyWindowInsets(view, WindowInsetsCompat.wrap(insets))));
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        if (mAdapter != null) {
            for (Fragment page : mPages) {
                if (page != null) {
                    ((FragmentManagerImpl) mAdapter.mFragmentManager).remove(page);
                }
            }
            removeAllViews();
        }
        mAdapter = adapter;
        mCurItem = 0;
        mPages = new Fragment[adapter != null ? adapter.getCount() : 0];
        if (mPages.length > 0) {
            showPage(0, -1);
        }
        for (Runnable listener : new ArrayList<>(mAdapterChangeListeners)) {
            listener.run();
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mPages.length == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mPages.length - 1));
        if (item == mCurItem) {
            return;
        }
        int old = mCurItem;
        mCurItem = item;
        showPage(item, old);
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                listener.onPageSelected(item);
                // Each listener gets only these two calls; the library scrolls smoothly to the
                // page, calls onPageScrolled many times and reports scroll states through
                // onPageScrollStateChanged, which is never called here.
                listener.onPageScrolled(item, 0f, 0);
            }
        }
    }

    /** Makes the page if needed, shows its view in place of the old one and moves the user-visible hint. */
    private void showPage(int item, int old) {
        if (mPages[item] == null) {
            Fragment page = mAdapter.getItem(item);
            FragmentManagerImpl fm = (FragmentManagerImpl) mAdapter.mFragmentManager;
            page.setUserVisibleHint(false);
            fm.attach(page, getId(), null);
            fm.createView(page, this);
            fm.resume(page);
            mPages[item] = page;
        }
        // Only the current page's view stays in the pager; the library also keeps the pages within
        // its offscreen limit, one on each side by default.
        removeAllViews();
        if (mPages[item].mView != null) {
            addView(mPages[item].mView);
        }
        if (old >= 0 && mPages[old] != null) {
            mPages[old].setUserVisibleHint(false);
        }
        mPages[item].setUserVisibleHint(true);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
