// Stand-in for androidx FragmentPagerAdapter (androidx.fragment.app.FragmentPagerAdapter).
package androidx.fragment.app;

/**
 * Pages of a ViewPager as fragments. The pager creates each page with getItem(position), attaches it
 * to this manager and marks the current page user-visible, the others not.
 */
public abstract class FragmentPagerAdapter {

    public final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** The page's tab title; none by default. */
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
