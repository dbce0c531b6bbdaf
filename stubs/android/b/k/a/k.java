// Stand-in for androidx FragmentManagerImpl (androidx.fragment.app.FragmentManagerImpl), under its shrunk name.
package b.k.a;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Hosts the fragments of one activity: attaches and creates them, puts their views into their
 * containers, resumes them with the host and tears their views down when they are removed.
 */
public class k extends j {

    public final f mHost;
    public final ArrayList<e> mAdded = new ArrayList<>();
    public boolean mResumed;

    public k(f host) {
        mHost = host;
    }

    @Override
    public e b(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    /** Attaches (E) and creates (H) the fragment. */
    public void attach(e fragment, int id, String tag) {
        fragment.mHost = mHost;
        fragment.mContainerId = id;
        fragment.mFragmentId = id;
        if (tag != null) {
            fragment.A = tag;
        }
        mAdded.add(fragment);
        fragment.E(mHost);
        fragment.H(null);
    }

    /** Builds the fragment's view (K) with the activity's own inflater. */
    public View createView(e fragment, ViewGroup container) {
        fragment.mView = fragment.K(mHost.getLayoutInflater(), container, null);
        return fragment.mView;
    }

    /** Resumes (W) the fragment once, if the host is resumed. */
    public void resume(e fragment) {
        if (mResumed && !fragment.mResumed && mAdded.contains(fragment)) {
            fragment.mResumed = true;
            fragment.W();
        }
    }

    /** Adds the fragment and shows its view in the container with that id. */
    public void add(e fragment, int containerId, String tag) {
        attach(fragment, containerId, tag);
        ViewGroup container = containerId != 0 ? (ViewGroup) mHost.findViewById(containerId) : null;
        View view = createView(fragment, container);
        if (container != null && view != null) {
            container.addView(view);
        }
        resume(fragment);
    }

    /** Replaces every fragment in the container with this one. */
    public void replace(int containerId, e fragment, String tag) {
        for (e old : new ArrayList<>(mAdded)) {
            if (old.mContainerId == containerId) {
                remove(old);
            }
        }
        add(fragment, containerId, tag);
    }

    /** Takes the fragment's view out of its parent and tears it down (M). */
    public void remove(e fragment) {
        if (!mAdded.remove(fragment)) {
            return;
        }
        fragment.mResumed = false;
        View view = fragment.mView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.M();
        fragment.mView = null;
    }

    public void dispatchResume() {
        mResumed = true;
        for (e fragment : new ArrayList<>(mAdded)) {
            resume(fragment);
        }
    }

    public void dispatchPause() {
        mResumed = false;
        for (e fragment : mAdded) {
            fragment.mResumed = false;
        }
    }

    /** Each fragment saves its state (X) into a bundle of its own. */
    public void dispatchSave() {
        for (e fragment : mAdded) {
            fragment.X(new Bundle());
        }
    }

    public void dispatchDestroy() {
        for (e fragment : new ArrayList<>(mAdded)) {
            remove(fragment);
        }
    }
}
