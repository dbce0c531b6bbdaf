// Stand-in for androidx FragmentManager (androidx.fragment.app.FragmentManager).
package androidx.fragment.app;

public abstract class FragmentManager {

    /** The fragment in that container, or the one a layout tag declared with that id. */
    public abstract Fragment findFragmentById(int id);
}
