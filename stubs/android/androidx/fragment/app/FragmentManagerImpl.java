// Stand-in for androidx FragmentManagerImpl (androidx.fragment.app.FragmentManagerImpl).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Hosts the fragments of one activity: attaches and creates them, puts their views into their
 * containers, resumes them with the host and tears their views down when they are removed.
 */
public class FragmentManagerImpl extends FragmentManager {

    public final FragmentActivity mHost;
    public final ArrayList<Fragment> mAdded = new ArrayList<>();
    public boolean mResumed;

    public FragmentManagerImpl(FragmentActivity host) {
        mHost = host;
    }

    @Override
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    /** Attaches and creates the fragment. */
    public void attach(Fragment fragment, int id, String tag) {
        fragment.mHost = mHost;
        fragment.mContainerId = id;
        fragment.mFragmentId = id;
        if (tag != null) {
            fragment.mTag = tag;
        }
        mAdded.add(fragment);
        fragment.onAttach(mHost);
        fragment.onCreate(null);
    }

    /** Builds the fragment's view with the activity's own inflater. */
    public View createView(Fragment fragment, ViewGroup container) {
        fragment.mView = fragment.onCreateView(mHost.getLayoutInflater(), container, null);
        return fragment.mView;
    }

    /** Resumes the fragment once, if the host is resumed. */
    public void resume(Fragment fragment) {
        if (mResumed && !fragment.mResumed && mAdded.contains(fragment)) {
            fragment.mResumed = true;
            // Goes to onResume directly; the library calls onStart before it.
            fragment.onResume();
        }
    }

    /** Adds the fragment and shows its view in the container with that id. */
    public void add(Fragment fragment, int containerId, String tag) {
        attach(fragment, containerId, tag);
        ViewGroup container = containerId != 0 ? (ViewGroup) mHost.findViewById(containerId) : null;
        View view = createView(fragment, container);
        if (container != null && view != null) {
            container.addView(view);
        }
        resume(fragment);
    }

    /** Replaces every fragment in the container with this one. */
    public void replace(int containerId, Fragment fragment, String tag) {
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old.mContainerId == containerId) {
                remove(old);
            }
        }
        add(fragment, containerId, tag);
    }

    /** Takes the fragment's view out of its parent and tears it down. */
    public void remove(Fragment fragment) {
        if (!mAdded.remove(fragment)) {
            return;
        }
        fragment.mResumed = false;
        View view = fragment.mView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only onDestroyView runs; the library first pauses and stops the fragment, then also
        // destroys and detaches it when it is not on the back stack.
        fragment.onDestroyView();
        fragment.mView = null;
    }

    public void dispatchResume() {
        mResumed = true;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            resume(fragment);
        }
    }

    public void dispatchPause() {
        mResumed = false;
        for (Fragment fragment : mAdded) {
            // Only the flag is cleared; the library calls onPause on each resumed fragment.
            fragment.mResumed = false;
        }
    }

    /** Each fragment saves its state into a bundle of its own. */
    public void dispatchSave() {
        for (Fragment fragment : mAdded) {
            // The bundle is dropped after the call; the library keeps it to restore the fragment.
            fragment.onSaveInstanceState(new Bundle());
        }
    }

    public void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            remove(fragment);
        }
    }
}
