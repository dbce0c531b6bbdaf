// Stand-in for androidx Fragment (androidx.fragment.app.Fragment).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment hosted by a {@link FragmentManagerImpl}: attached, created, its view built and put
 * into its container, resumed with the host, its view torn down.
 */
public class Fragment {

    public Bundle mArguments;
    public String mTag;
    /** Set by every lifecycle callback (the "super was called" flag). */
    public boolean mCalled;

    /** Host activity, the container id and the id from a layout tag. */
    public FragmentActivity mHost;
    public int mContainerId;
    public int mFragmentId;
    public View mView;
    public boolean mResumed;

    public Fragment() {
    }

    public void onAttach(Context context) {
        mCalled = true;
    }

    /**
     * Only sets the flag, while the library's onCreate also restores child fragments from the
     * saved state.
     */
    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Ignores the value, while the library keeps it for getUserVisibleHint and can defer the
     * fragment's start.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public void startActivity(Intent intent) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent);
    }
}
