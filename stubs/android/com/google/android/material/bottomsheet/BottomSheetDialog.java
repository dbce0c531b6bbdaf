// Stand-in for Material's BottomSheetDialog (com.google.android.material.bottomsheet.BottomSheetDialog): the same dialog as its shrunk name c.h.b.c.p.b_2.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class BottomSheetDialog extends c.h.b.c.p.b_2 {

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
