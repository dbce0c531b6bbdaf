// Stand-in for androidx BackStackRecord (androidx.fragment.app.BackStackRecord, a FragmentTransaction), under its shrunk name.
package b.k.a;

import java.util.ArrayList;

public class a_2 {

    public static final int OP_ADD = 1;
    public static final int OP_REPLACE = 2;

    public final k mManager;
    /** Whether the transaction goes onto the back stack (never, here). */
    public boolean i;
    public final ArrayList<Object[]> mOps = new ArrayList<>();

    public a_2(k fm) {
        mManager = fm;
    }

    /** Records an op (1 add, 2 replace, 3 remove) of the fragment in the container. */
    public void g(int containerId, e fragment, String tag, int op) {
        mOps.add(new Object[]{containerId, fragment, tag, op});
    }

    /** commitNow: runs the recorded ops now. */
    public void b() {
        for (Object[] op : mOps) {
            int containerId = (Integer) op[0];
            e fragment = (e) op[1];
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
        mOps.clear();
    }

    /** commit: the ops run at once, as with b(). */
    public int c() {
        b();
        return 0;
    }
}
