package app.ui;

import android.view.View;

// RecyclerView 按鈕點擊監聽器接口
public interface ItemClickListener {
    // 當項目被點擊時回調此方法
    void onItemClick(View v, int pos);
}
