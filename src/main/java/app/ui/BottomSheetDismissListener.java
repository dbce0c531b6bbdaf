package app.ui;

import android.view.View;

/**
 * Dismisses the given sheet on click. The screen argument is not kept.
 */
public class BottomSheetDismissListener implements View.OnClickListener {
    public final c.h.b.c.p.b_2 sheet;

    public BottomSheetDismissListener(ProductListScreen productListScreen, c.h.b.c.p.b_2 sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
