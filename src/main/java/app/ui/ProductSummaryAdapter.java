/*
 * Renders a read-only order summary: one row per CartProduct with image, title, quantity text and
 * price, plus a divider shown on every row but the first. Title and quantity strings are parsed as
 * HTML, while price is set as plain text. Images are loaded with Glide using the context captured
 * when holders are created.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.CartProduct;
import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

// 適配器類別，負責顯示產品摘要列表
public class ProductSummaryAdapter extends RecyclerView.Adapter<ProductSummaryAdapter.SummaryViewHolder> {

    // 存儲產品摘要項目的列表
    public ArrayList<CartProduct> items;
    // 上下文
    public Context context;

    // 構造函數，初始化產品摘要項目列表
    public ProductSummaryAdapter(ArrayList<CartProduct> items) {
        this.items = items;
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 獲取上下文
        context = parent.getContext();

        // 加載產品摘要列表項目的布局
        View view = LayoutInflater.from(context).inflate(R.layout.order_summary_list_row_item_layout, parent, false);

        // 返回新創建的 SummaryViewHolder
        return new SummaryViewHolder(view);
    }

    /**
     * Called for each visible row and again on recycling, so every view is reset on each call. The
     * divider's visibility is set in both cases because a holder that showed row 0 would otherwise
     * carry its hidden divider to another row.
     */
    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        // 獲取當前位置的產品摘要項目
        CartProduct currentItem = items.get(position);

        // 設置產品標題文本 (CartProduct: name holds the title, id the quantity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the flagged overload is used, since the one-argument fromHtml is
            // deprecated there; COMPACT mode separates block elements with a single line break.
            holder.titleText.setText(Html.fromHtml(currentItem.name, Html.FROM_HTML_MODE_COMPACT));
        } else {
            // Devices below API 24 only have the one-argument form.
            holder.titleText.setText(Html.fromHtml(currentItem.name));
        }

        // 設置產品數量文本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The same HTML handling applies, so markup such as bold tags in the quantity string
            // is rendered rather than shown literally.
            holder.quantityText.setText(Html.fromHtml(currentItem.id, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.quantityText.setText(Html.fromHtml(currentItem.id));
        }

        // 設置產品價格文本
        holder.priceText.setText(currentItem.price);

        // 根據位置顯示或隱藏分隔線
        if (position == 0) holder.divider.setVisibility(View.GONE);
        else holder.divider.setVisibility(View.VISIBLE);

        // 加載產品圖片
        Glide
                .with(context)
                .load(currentItem.image)
                .placeholder(R.drawable.product_list_default)
                .into(holder.productImage);
    }

    @Override
    public int getItemCount() {
        // 返回產品摘要項目數量
        return items.size();
    }

    // 用於持有產品摘要項目視圖的ViewHolder類別
    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        // 產品圖片視圖
        public ImageView productImage;
        // 產品標題文本視圖
        public TextView titleText;
        // 產品數量文本視圖
        public TextView quantityText;
        // 產品價格文本視圖
        public TextView priceText;
        // 分隔線視圖
        public View divider;

        // 構造函數，初始化ViewHolder中的視圖元素
        public SummaryViewHolder(View itemView) {
            super(itemView);
            // 初始化視圖元素
            divider = itemView.findViewById(R.id.view);
            productImage = itemView.findViewById(R.id.ivProductImage);
            titleText = itemView.findViewById(R.id.tvProductTitle);
            quantityText = itemView.findViewById(R.id.tvProductQuantity);
            priceText = itemView.findViewById(R.id.tvProductPrice);
        }
    }
}
