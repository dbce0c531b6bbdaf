/*
 * Click handler for the skip button of one feedback row, built with the adapter and that row's
 * item. It reads the adapter's context, its network helper and its clickedPosition, and never
 * changes adapter state itself. When online, the item id goes to the static
 * OrderFeedbackDialogFragment.submitFeedbackStatus, so the sending and its reply are handled there
 * rather than in this listener. Because nothing here marks the item as skipped, tapping again
 * repeats the same call.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.account.OrderFeedbackDialogFragment;
import app.cart.model.FeedbackItem;

// 用於處理回饋項目的跳過點擊
public class FeedbackSkipListener implements View.OnClickListener {

    // 引用外部類別的實例
    public final FeedbackAdapter feedbackAdapter;
    // 引用回饋項目
    public final FeedbackItem feedbackItem;

    // 構造函數，初始化外部類別實例和回饋項目
    public FeedbackSkipListener(FeedbackAdapter feedbackAdapter, FeedbackItem feedbackItem) {
        // Keeps the item from the bind that created this listener. Each rebind attaches a new
        // listener, so a recycled row never acts on a stale item.
        this.feedbackAdapter = feedbackAdapter;
        this.feedbackItem = feedbackItem;
    }

    /**
     * Skip action: when online, sends status "2" for this item with two empty strings. When
     * offline, it only shows a toast and sends nothing, so the user can tap again.
     */
    @Override
    public void onClick(View v) {
        // 在日誌中記錄點擊位置欄位
        Log.e("FeedbackAdapter", "onClick: " + feedbackAdapter.clickedPosition);
        // 檢查網絡連接狀態
        if (feedbackAdapter.helper.isNetworkAvailable(feedbackAdapter.context)) {
            // 如果網絡連接正常，提交回饋狀態
            OrderFeedbackDialogFragment.submitFeedbackStatus(feedbackItem.id, "", "", "2");
        } else {
            // 提示用戶檢查網絡連接
            Toast.makeText(feedbackAdapter.context, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
        }
    }
}
