// Stand-in for androidx BackStackRecord (androidx.fragment.app.BackStackRecord, a FragmentTransaction).
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {

    public static final int OP_ADD = 1;
    public static final int OP_REPLACE = 2;

    public final FragmentManagerImpl mManager;
    /** Whether the transaction goes onto the back stack (never, here). */
    public boolean mAddToBackStack;
    public final ArrayList<Object[]> mOps = new ArrayList<>();

    public BackStackRecord(FragmentManagerImpl fm) {
        mManager = fm;
    }

    /** Records an op (1 add, 2 replace, 3 remove) of the fragment in the container. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        mOps.add(new Object[]{containerId, fragment, tag, op});
    }

    /** Runs the recorded ops now. */
    public void commitNow() {
        for (Object[] op : mOps) {
            int containerId = (Integer) op[0];
            Fragment fragment = (Fragment) op[1];
            String tag = (String) op[2];
            switch ((Integer) op[3]) {
                case OP_ADD:
                    mManager.add(fragment, containerId, tag);
                    break;
                case OP_REPLACE:
                    mManager.replace(containerId, fragment, tag);
                    break;
                default:
                    mManager.remove(fragment);
                    break;
            }
        }
        // Clearing the ops lets a second commit run silently, where the library throws for a
        // transaction already committed.
        mOps.clear();
    }

    /** The ops run at once, as with commitNow(). */
    public int commit() {
        // Returns 0, while the library returns a negative number for a transaction that is not on
        // the back stack.
        commitNow();
        return 0;
    }
}
