package app.ui;

import android.view.View;

// 用於處理對話框解除按鈕的點擊事件
public class DismissClickListener implements View.OnClickListener {

    // 底部彈出對話框的實例
    public final c.h.b.c.p.b_2 dialog;

    // 構造函數，初始化底部彈出對話框
    public DismissClickListener(ProductListScreen selector, c.h.b.c.p.b_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog. No other state changes on this click.
     */
    @Override
    public void onClick(View v) {
        // 關閉底部彈出對話框
        dialog.dismiss();
    }
}
