/*
 * Click listener that closes the bottom sheet dialog it was built with whenever its view is
 * tapped.
 */
package app.ui;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public BottomSheetDismissListener(ProductListScreen productListScreen, BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
