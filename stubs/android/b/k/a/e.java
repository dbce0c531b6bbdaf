// Stand-in for androidx Fragment (androidx.fragment.app.Fragment), under its shrunk name.
package b.k.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment hosted by a {@link k} fragment manager: attached (E), created (H), its view built
 * (K) and put into its container, resumed (W) with the host, its view torn down (M).
 */
public class e {

    /** Arguments (getArguments). */
    public Bundle h;
    /** Tag. */
    public String A;
    /** Set by every lifecycle callback (the "super was called" flag). */
    public boolean H;

    /** Host activity, the container id and the id from a layout tag. */
    public f mHost;
    public int mContainerId;
    public int mFragmentId;
    public View mView;
    public boolean mResumed;

    public e() {
    }

    /** onAttach */
    public void E(Context context) {
        H = true;
    }

    /** onCreate */
    public void H(Bundle savedInstanceState) {
        H = true;
    }

    /** onCreateView */
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume */
    public void W() {
        H = true;
    }

    /** onDestroyView */
    public void M() {
        H = true;
    }

    /** onSaveInstanceState */
    public void X(Bundle outState) {
    }

    /** setUserVisibleHint */
    public void p0(boolean isVisibleToUser) {
    }

    /** setArguments */
    public void j0(Bundle args) {
        h = args;
    }

    /** getActivity */
    public f h() {
        return mHost;
    }

    /** getContext */
    public Context k() {
        return mHost;
    }

    /** startActivity */
    public void q0(Intent intent) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent);
    }
}
