// Stand-in for androidx FragmentActivity (androidx.fragment.app.FragmentActivity).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An activity that hosts fragments: its fragment manager follows the activity's resume, pause and
 * destroy, and a {@code <fragment>} tag in its layouts creates and attaches that fragment.
 */
public class FragmentActivity extends Activity {

    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public final FragmentManagerImpl mFragments = new FragmentManagerImpl(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The library also requires an id, a tag or a parent with an id for a fragment tag, and
        // throws otherwise; that check is absent here.
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = attrs.getAttributeValue(ANDROID_NS, "name");
        if (className == null) {
            className = attrs.getAttributeValue(null, "class");
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className, true, getClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, ex);
        }
        mFragments.attach(fragment, id, attrs.getAttributeValue(ANDROID_NS, "tag"));
        View view = mFragments.createView(fragment, parent instanceof ViewGroup ? (ViewGroup) parent : null);
        if (view == null) {
            view = fragment.mView = new FrameLayout(context);
        }
        if (id != View.NO_ID && view.getId() == View.NO_ID) {
            view.setId(id);
        }
        // Resumes the fragment at once whatever the activity's state, while the library brings it
        // only up to the host's current state.
        mFragments.resume(fragment);
        return view;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.dispatchSave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }
}
