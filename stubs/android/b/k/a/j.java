// Stand-in for androidx FragmentManager (androidx.fragment.app.FragmentManager), under its shrunk name.
package b.k.a;

public abstract class j {

    /** findFragmentById: the fragment in that container, or the one a layout tag declared with that id. */
    public abstract e b(int id);
}
