/*
 * Lists coupon offers, one row per CouponItem, showing its code, maximum amount and title, and
 * making the whole row open an OfferDetailsClickListener for that coupon. Context is taken from
 * the parent RecyclerView when holders are created, and each position gets its own view type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.CouponItem;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

// 適配器類別，負責顯示優惠券列表
public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {

    // 存儲優惠券項目的列表
    public ArrayList<CouponItem> offers;
    // 上下文
    public Context context;

    // 構造函數，初始化優惠券項目列表
    public OfferListAdapter(ArrayList<CouponItem> offers) {
        // The list is stored by reference; later changes to it need a notify call before they
        // appear.
        this.offers = offers;
    }

    /**
     * context stays null until the first holder is created, so it cannot be used from the
     * constructor.
     */
    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 獲取上下文
        context = parent.getContext();
        // 加載優惠券列表項目的布局
        View view = LayoutInflater.from(context).inflate(R.layout.offer_list_row_item_layout, parent, false);
        // 返回新創建的 OfferViewHolder
        return new OfferViewHolder(view);
    }

    /**
     * The row listener is rebuilt on each bind, so a recycled view always opens the coupon now at
     * its position.
     */
    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // 獲取當前位置的優惠券項目
        CouponItem offer = offers.get(position);
        // 設置優惠券代碼文本
        holder.couponCodeText.setText(offer.couponCode);
        // 設置最大金額文本
        holder.maximumAmountText.setText(offer.maximumAmount);
        // 設置優惠券標題文本
        holder.couponTitleText.setText(offer.title);

        // 設置項目視圖的點擊事件
        holder.itemView.setOnClickListener(new OfferDetailsClickListener(this, offer));
    }

    @Override
    public int getItemCount() {
        // 返回優惠券項目的數量
        return offers.size();
    }

    // 以位置作為項目 ID
    @Override
    public long getItemId(int position) {
        return position;
    }

    // 以位置作為視圖類型
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type. RecyclerView then reuses a
        // holder only for the same position and calls onCreateViewHolder once per new position.
        return position;
    }

    // 用於持有優惠券項目視圖的ViewHolder類別
    public class OfferViewHolder extends RecyclerView.ViewHolder {

        // 顯示優惠券代碼的文本視圖
        public TextView couponCodeText;
        // 顯示最大金額的文本視圖
        public TextView maximumAmountText;
        // 顯示優惠券標題的文本視圖
        public TextView couponTitleText;

        // 構造函數，初始化ViewHolder中的視圖元素
        public OfferViewHolder(View view) {
            super(view);

            // 初始化文本視圖
            couponCodeText = view.findViewById(R.id.tvOfferCouponCode);
            maximumAmountText = view.findViewById(R.id.tvOfferMaximumAmount);
            couponTitleText = view.findViewById(R.id.tvOfferCouponTitle);
        }
    }
}
