/*
 * Displays wishlist rows with image, name, selling and struck-through market prices, savings, an
 * optional availability line and an offer shimmer. Creating the first holder sets up the shared
 * progress overlay. Every holder creation refreshes context and utils, which WishlistRequest,
 * AdapterErrorToastListener and WishlistRefreshRunnable read later through this adapter's public
 * fields. Each bind attaches a WishlistToggleListener for that row's item to the heart icon.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.WishlistItem;
import app.core.ProgressOverlay;
import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

// 適配器類別，負責管理願望清單項目的視圖
public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistViewHolder> {

    // 願望清單項目列表
    public ArrayList<WishlistItem> items;
    // 上下文
    public Context context;
    // ProgressOverlay 實例，用於顯示進度條
    public ProgressOverlay wishlistHelper;

    // 構造函數，初始化願望清單項目列表
    public WishlistAdapter(ArrayList<WishlistItem> items) {
        // The list is kept by reference and read on each bind and count.
        this.items = items;
    }

    /**
     * context and utils are replaced on every holder creation; wishlistHelper is made once, by the
     * first. WishlistRequest, AdapterErrorToastListener and WishlistRefreshRunnable read them, so
     * those stay null until the first row is created.
     */
    @Override
    public WishlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 獲取上下文
        context = parent.getContext();
        // 加載RecyclerView項目的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_list_row_item_layout, parent, false);
        WishlistViewHolder holder = new WishlistViewHolder(view);
        // 初始化ProgressOverlay
        if (wishlistHelper == null) wishlistHelper = new ProgressOverlay(context);
        // 建立一個不保留的 AtClass 實例
        new AtClass();
        // 獲取 SharedPreferences 編輯器
        SharedPreferences.Editor editor = context.getSharedPreferences("customer_pref", Context.MODE_PRIVATE).edit();
        // 初始化AtClass，用於設備信息收集等功能
        utils = new AtClass();
        return holder;
    }

    /**
     * Each call resets every varying view state (text, visibility and listeners) since holders are
     * recycled across rows; leaving out one branch would carry over the previous item's state.
     */
    @Override
    public void onBindViewHolder(WishlistViewHolder holder, int position) {
        // 獲取當前位置的願望清單項目
        WishlistItem currentItem = items.get(position);

        // 設置願望清單項目信息到ViewHolder中的視圖
        holder.nameText.setText(currentItem.productName);
        // Prices are concatenated after the rupee sign as they are, so a null price shows as the
        // text null.
        holder.sellingPriceText.setText("₹" + currentItem.sellingPrice);
        holder.marketPriceText.setText("₹" + currentItem.marketPrice);
        // OR-ing keeps the view's existing paint flags and adds strike-through. The flag is never
        // removed, which suits every row since all market prices are struck.
        holder.marketPriceText.setPaintFlags(holder.marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.savingsText.setText(currentItem.savings);

        // 根據可用信息設置是否顯示可用信息文本
        if (currentItem.availableText == null || currentItem.availableText.isEmpty() || currentItem.availableText.equals("")) {
            // A null or empty availability string hides the line; the null test comes first, so
            // isEmpty is never called on null.
            holder.availableText.setVisibility(View.GONE);
        } else {
            holder.availableText.setText(currentItem.availableText);
            // Visibility is restored here because a recycled holder may have been hidden for an
            // earlier row.
            holder.availableText.setVisibility(View.VISIBLE);
        }

        // 根據項目是否在優惠條目中設置是否顯示優惠條目的閃爍圖標
        if (currentItem.offerFlag.equals("1")) {
            // Only the exact string "1" shows the shimmer; any other value hides it, and a null
            // offerFlag throws before either branch runs.
            holder.shimmerContainer.setVisibility(View.VISIBLE);
        } else {
            holder.shimmerContainer.setVisibility(View.GONE);
        }

        // 載入並顯示產品圖片
        Glide
                .with(context)
                .load(currentItem.imageUrl)
                .placeholder(R.drawable.product_list_default)
                .into(holder.productImage);

        // 設置整個項目視圖的點擊監聽器
        holder.itemView.setOnClickListener(new NoOpClickListener(this));
        // 設置心形圖標點擊監聽器，用於切換收藏狀態
        holder.heartIcon.setOnClickListener(new WishlistToggleListener(this, currentItem));
    }

    @Override
    public int getItemCount() {
        // 返回願望清單項目列表的大小
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types mean a holder is created for each position and reused only for
        // that position.
        return position;
    }

    // RecyclerView的ViewHolder內部類別，負責顯示願望清單項目的視圖
    public class WishlistViewHolder extends RecyclerView.ViewHolder {

        // 定義ViewHolder中的視圖元素
        public ImageView productImage;
        public ImageView heartIcon;
        public TextView nameText;
        public TextView savingsText;
        public TextView sellingPriceText;
        public TextView marketPriceText;
        public TextView availableText;
        public ShimmerFrameLayout shimmerContainer;

        /**
         * All eight views are looked up once per holder; the layout must contain each id.
         */
        public WishlistViewHolder(View itemView) {
            super(itemView);
            // 初始化ViewHolder中的視圖元素
            productImage = itemView.findViewById(R.id.iVProductImage);
            nameText = itemView.findViewById(R.id.tvProductName);
            savingsText = itemView.findViewById(R.id.tvProductSavingsInPercentage);
            marketPriceText = itemView.findViewById(R.id.tvProductMarketPrice);
            sellingPriceText = itemView.findViewById(R.id.tvProductSellingPrice);
            availableText = itemView.findViewById(R.id.tvAvailableString);
            shimmerContainer = itemView.findViewById(R.id.onOfferShimmerContainer);
            heartIcon = itemView.findViewById(R.id.iVHeartSelected);
        }
    }

    // AtClass實例，用於設備信息收集等功能
    public AtClass utils;
}
