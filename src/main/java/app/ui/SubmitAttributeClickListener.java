/*
 * Submits an attribute choice from a bottom sheet by asking ProductListScreen to set that
 * attribute's cart quantity to "1", but only when the network check passes.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// 用於處理屬性選擇的提交按鈕點擊事件
public class SubmitAttributeClickListener implements View.OnClickListener {
    // 外部類別的實例
    public final ProductListScreen selector;
    // 底部彈出對話框的實例
    public final BottomSheetDialog dialog;
    public final String attributeId;

    // 構造函數，初始化外部類別實例、對話框和屬性ID
    public SubmitAttributeClickListener(ProductListScreen selector, BottomSheetDialog dialog, String attributeId) {
        this.selector = selector;
        this.dialog = dialog;
        this.attributeId = attributeId;
    }

    /**
     * When offline, the dialog is left open and only a toast is shown, so the user can retry from
     * the same sheet.
     */
    @Override
    public void onClick(View v) {
        // 檢查是否有網絡連接
        if(selector.atClass.isNetworkAvailable(selector.context)) {
            // 關閉底部彈出對話框
            dialog.dismiss();
            // 改變購物車中產品數量
            ProductListScreen.changeCartQuantity(selector, attributeId, "1");
        } else {
            // 顯示無網絡連接的提示消息
            Toast.makeText(selector.context, "Please Check Your Internet Connection & Try Again!", Toast.LENGTH_SHORT).show();
        }
    }
}
