/*
 * Records a tapped row as the selected one on a ProductVarianceAdapter and schedules a full redraw
 * of that adapter about 10 ms later.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

// 用於處理屬性的點擊事件
public class AttributeClickListener implements View.OnClickListener {
    // 引用外部類別的實例
    public final ProductVarianceAdapter adapter;
    // 位置參數
    public final int position;

    // 構造函數，初始化外部類別實例和位置參數
    public AttributeClickListener(ProductVarianceAdapter adapter, int position) {
        this.adapter = adapter;
        // Fixed when the listener is built, so it names the row as it was at that bind.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 設置選定位置
        adapter.selectedPosition = position;

        // 使用 Handler 延遲通知數據集變更
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 通知適配器數據集變更
                adapter.notifyDataSetChanged();
            }
        }, 10);
    }
}
