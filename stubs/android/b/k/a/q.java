// Stand-in for androidx FragmentPagerAdapter (androidx.fragment.app.FragmentPagerAdapter), under its shrunk name.
package b.k.a;

/**
 * Pages of a ViewPager as fragments. The pager creates each page with e(position), attaches it to
 * this manager and marks the current page user-visible with p0(true), the others with p0(false).
 */
public abstract class q {

    public final j mFragmentManager;

    public q(j fm) {
        mFragmentManager = fm;
    }

    /** getItem */
    public abstract e e(int position);

    /** getCount */
    public abstract int c();

    /** The page's tab title; none by default. */
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
