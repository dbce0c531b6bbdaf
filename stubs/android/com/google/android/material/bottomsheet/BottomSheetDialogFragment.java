// Stand-in for Material's BottomSheetDialogFragment (com.google.android.material.bottomsheet.BottomSheetDialogFragment, with DialogFragment's members).
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;

/**
 * A fragment shown in a bottom-sheet dialog: show attaches it, makes the dialog (onCreateDialog),
 * puts the fragment's view into it and shows it. Dismissing the dialog removes the fragment.
 */
public class BottomSheetDialogFragment extends Fragment {

    /** Theme of the dialog; 0 = default. */
    public int mTheme;
    /** The dialog made by onCreateDialog. */
    public Dialog mDialog;
    /** Set once the view is torn down, so the dismissal does not remove the fragment again. */
    public boolean mViewDestroyed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), mTheme);
    }

    /**
     * Everything here runs at once, within this call; DialogFragment's show only commits a
     * fragment transaction, and the fragment is added later.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentManagerImpl fm = (FragmentManagerImpl) manager;
        mViewDestroyed = false;
        fm.attach(this, 0, tag);
        mDialog = onCreateDialog(null);
        View view = fm.createView(this, null);
        if (view != null) {
            mDialog.setContentView(view);
        }
        mDialog.setOnDismissListener(dialog -> {
            if (!mViewDestroyed) {
                fm.remove(this);
            }
        });
        mDialog.show();
        fm.resume(this);
    }
}
