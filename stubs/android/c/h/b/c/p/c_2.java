// Stand-in for Material's BottomSheetDialogFragment (com.google.android.material.bottomsheet.BottomSheetDialogFragment, with DialogFragment's members), under its shrunk name.
package c.h.b.c.p;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

/**
 * A fragment shown in a bottom-sheet dialog: t0 attaches it (E, H), makes the dialog (r0), puts
 * the view from K into it and shows it. Dismissing the dialog removes the fragment (M).
 */
public class c_2 extends b.k.a.e {

    /** Theme of the dialog; 0 = default. */
    public int a0;
    /** The dialog made by r0. */
    public Dialog e0;
    /** Set once the view is torn down, so the dismissal does not remove the fragment again. */
    public boolean f0;

    /** onCreateDialog */
    public Dialog r0(Bundle savedInstanceState) {
        return new b_2(k(), a0);
    }

    /** show(FragmentManager, tag) */
    public void t0(b.k.a.j manager, String tag) {
        b.k.a.k fm = (b.k.a.k) manager;
        f0 = false;
        fm.attach(this, 0, tag);
        e0 = r0(null);
        View view = fm.createView(this, null);
        if (view != null) {
            e0.setContentView(view);
        }
        e0.setOnDismissListener(dialog -> {
            if (!f0) {
                fm.remove(this);
            }
        });
        e0.show();
        fm.resume(this);
    }
}
