/*
 * Closes the given bottom sheet dialog whenever the view it is attached to is tapped, with no
 * other effect.
 */
package app.ui;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// 用於處理對話框解除按鈕的點擊事件
public class DismissClickListener implements View.OnClickListener {

    // 底部彈出對話框的實例
    public final BottomSheetDialog dialog;

    // 構造函數，初始化底部彈出對話框
    public DismissClickListener(ProductListScreen selector, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 關閉底部彈出對話框
        dialog.dismiss();
    }
}
