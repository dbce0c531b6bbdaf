// Stand-in for Material's BottomSheetDialog (com.google.android.material.bottomsheet.BottomSheetDialog).
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A modal dialog showing its content view along the bottom of the screen, full width. Back or a
 * touch outside dismisses it.
 */
public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * There is no sheet here, so the content cannot be dragged or swiped away; Material's dialog
     * puts the content in a sheet with BottomSheetBehavior, which allows that.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
