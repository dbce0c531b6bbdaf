/*
 * Shows one row per FeedbackItem for rating delivered orders. Each bind fills the order id,
 * delivery date and details texts, then attaches fresh submit and skip listeners that carry the
 * adapter and the row's item; the submit listener also gets the holder. The holder first wires
 * both buttons to its own onClick, which forwards to the optional ItemClickListener. Binding then
 * replaces those listeners, because a view keeps only one click listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.FeedbackItem;
import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

// 適配器類別，負責管理回饋項目的視圖
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

    // 回饋項目列表
    public ArrayList<FeedbackItem> feedbackItems = new ArrayList<>();
    // 上下文
    public Context context;
    // LayoutInflater 用於從XML布局文件中構建View對象
    public final LayoutInflater inflater;
    // AtClass 實例，用於檢查網絡連接
    public AtClass helper;

    // 構造函數，初始化回饋項目列表和LayoutInflater
    public FeedbackAdapter(Context context, ArrayList<FeedbackItem> feedbackItems) {
        this.context = context;
        // The list is kept by reference, not copied; callers that change it must notify the
        // adapter themselves.
        this.feedbackItems = feedbackItems;
        // Built once from the constructor's context and reused for every row inflation.
        this.inflater = LayoutInflater.from(context);
    }

    // 項目點擊監聽器
    public ItemClickListener clickListener = null;
    // 被點擊的項目位置
    public int clickedPosition = 0;

    /**
     * helper is replaced on every holder creation, so it is null until the first row is created.
     * FeedbackSkipListener reads it only at click time, after that point.
     */
    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 從XML布局文件中構建RecyclerView項目的視圖
        View view = inflater.inflate(R.layout.check_order_feedback_list_row_item_layout, parent, false);
        // 創建並返回ViewHolder實例
        FeedbackViewHolder holder = new FeedbackViewHolder(view);
        // 初始化AtClass實例
        helper = new AtClass();
        return holder;
    }

    /**
     * Runs for every row shown and again when a holder is recycled, so the listeners are recreated
     * each time to point at the current item rather than a stale one.
     */
    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        // 獲取對應位置的回饋項目
        FeedbackItem currentItem = feedbackItems.get(position);
        // 將回饋項目信息設置到ViewHolder中的視圖
        holder.orderIdText.setText(currentItem.orderId);
        holder.deliveredDateText.setText(currentItem.deliveredDateTime);
        holder.detailsText.setText(currentItem.orderDetails);

        // 為提交按鈕設置點擊監聽器
        holder.submitButton.setOnClickListener(new FeedbackSubmitListener(this, holder, currentItem));
        // 為跳過按鈕設置點擊監聽器
        holder.skipButton.setOnClickListener(new FeedbackSkipListener(this, currentItem));
    }

    @Override
    public int getItemCount() {
        // 返回回饋項目的數量
        return feedbackItems.size();
    }

    // RecyclerView的ViewHolder內部類別，負責顯示回饋項目的視圖
    public class FeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 定義ViewHolder中的視圖元素
        public TextView orderIdText;
        public TextView deliveredDateText;
        public TextView detailsText;
        public TextView skipButton;
        public TextView submitButton;
        public RatingBar ratingBar;
        public TextInputEditText feedbackInput;

        /**
         * Looks up all seven child views once per holder. The layout must define every id used
         * here, since skipButton and submitButton are dereferenced right away.
         */
        public FeedbackViewHolder(View itemView) {
            super(itemView);
            // 初始化ViewHolder中的視圖元素
            orderIdText = itemView.findViewById(R.id.tvOrderID);
            deliveredDateText = itemView.findViewById(R.id.tvOrderDeliveredDateTime);
            detailsText = itemView.findViewById(R.id.tvOrderDetailsString);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            feedbackInput = itemView.findViewById(R.id.et_feedback_message);
            skipButton = itemView.findViewById(R.id.tvSkip);
            submitButton = itemView.findViewById(R.id.tvSubmit);

            // 為跳過和提交按鈕設置點擊監聽器
            skipButton.setOnClickListener(this);
            // These holder-level listeners are active only until onBindViewHolder sets the submit
            // and skip listeners on the same views.
            submitButton.setOnClickListener(this);
        }

        /**
         * If clickListener is null, the click is dropped. Otherwise getAdapterPosition() is passed as
         * pos.
         */
        @Override
        public void onClick(View v) {
            // 如果有外部的項目點擊監聽器，則調用其onItemClick方法並傳遞當前項目的位置
            if (clickListener != null) clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
