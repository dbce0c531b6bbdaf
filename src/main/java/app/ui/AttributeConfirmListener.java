/*
 * Handles a confirm tap from a bottom sheet: it closes that sheet, asks the ProductListScreen to
 * open its variance bottom sheet for the given attribute and selection list, then logs the list's
 * size under the tag ProductAttributeId.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;

// 用於處理屬性確認按鈕的點擊事件
public class AttributeConfirmListener implements View.OnClickListener {

    // 引用外部類別的實例
    public final ProductListScreen selector;
    // 底部彈出對話框的實例
    public final BottomSheetDialog dialog;
    // 屬性的名稱
    public final String attributeName;
    // 屬性的值
    public final String attributeValue;
    // 屬性的 ID
    public final String attributeId;
    // 已選中的屬性列表
    public final ArrayList selectedItems;
    // 列表項目的 ViewHolder
    public final ProductListScreen.ProductViewHolder listener;
    // 當前項目的索引
    public final int index;

    // 構造函數，初始化外部類別實例、對話框、屬性ID、名稱、值、已選中的屬性列表和項目 ViewHolder
    public AttributeConfirmListener(ProductListScreen selector, BottomSheetDialog dialog, String attributeId, String attributeName, String attributeValue, ArrayList selectedItems, ProductListScreen.ProductViewHolder listener, int index) {
        this.selector = selector;
        this.dialog = dialog;
        this.attributeId = attributeId;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
        // Kept by reference, so items added or removed elsewhere before the tap are seen both by
        // showVarianceBottomSheet and in the logged size.
        this.selectedItems = selectedItems;
        this.listener = listener;
        this.index = index;
    }

    /**
     * A null selectedItems would throw only at the log line, after the dialog is already dismissed
     * and the new sheet requested.
     */
    @Override
    public void onClick(View v) {
        // 關閉對話框
        dialog.dismiss();
        // 顯示屬性選擇的底部彈出對話框
        selector.showVarianceBottomSheet(attributeId, attributeName, attributeValue, selectedItems);
        // 在日誌中記錄選中的屬性ID數量
        Log.d("ProductAttributeId", String.valueOf(selectedItems.size()));
    }
}
