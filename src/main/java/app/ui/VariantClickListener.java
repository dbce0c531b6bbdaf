/*
 * Moves a ProductVariantAdapter's selection to the tapped row. About 10 ms later, on the calling
 * thread's looper, it asks the adapter to rebind every row so styles and product details follow
 * the new selection.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

// 用於處理產品變種的點擊
public class VariantClickListener implements View.OnClickListener {
    // 產品適配器的引用
    public final ProductVariantAdapter adapter;
    // 點擊事件的位置
    public final int position;

    // 構造函數，初始化產品適配器和點擊位置
    public VariantClickListener(ProductVariantAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 設置選中的產品變種位置為當前點擊的位置
        adapter.selectedIndex = position;
        // 延遲通知變種數據集變更
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 通知數據集變更
                adapter.notifyDataSetChanged();
            }
        }, 10);
    }
}
