/*
 * Lists cart products that cannot be ordered, one row per CartSavingHolder, showing its name and
 * an image loaded by Glide from its detail field. Rows have no click handling, and each position
 * is its own view type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.CartSavingHolder;
import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

// 適配器類別，負責顯示不可用產品列表
public class UnavailableProductAdapter extends RecyclerView.Adapter<UnavailableProductAdapter.UnavailableProductViewHolder> {

    // 存儲不可用產品項目的列表
    public ArrayList<CartSavingHolder> items;
    // 上下文
    public Context context;

    // 構造函數，初始化不可用產品項目列表
    public UnavailableProductAdapter(ArrayList<CartSavingHolder> items) {
        // Kept by reference; the adapter does not copy or filter it.
        this.items = items;
    }

    /**
     * The parent's context is stored for Glide, so it is set before any bind and stays null until
     * the first holder is created.
     */
    @Override
    public UnavailableProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 獲取上下文
        context = parent.getContext();

        // 加載不可用產品列表項目的布局
        View view = LayoutInflater.from(context).inflate(R.layout.product_not_available_to_place_order_list_row_item_layout, parent, false);

        // 返回新創建的 UnavailableProductViewHolder
        return new UnavailableProductViewHolder(view);
    }

    /**
     * currentItem.detail is passed to Glide as the image source, with the default product drawable
     * shown until the load finishes.
     */
    @Override
    public void onBindViewHolder(UnavailableProductViewHolder holder, int position) {
        // 獲取當前位置的不可用產品項目
        CartSavingHolder currentItem = items.get(position);

        // 設置產品名稱文本
        holder.productNameText.setText(currentItem.name);

        // 加載產品圖片
        Glide
                .with(context)
                .load(currentItem.detail)
                .placeholder(R.drawable.product_list_default)
                .into(holder.productImage);
    }

    @Override
    public int getItemCount() {
        // 返回不可用產品項目數量
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is a distinct view type, so a holder is created once per position and
        // reused only for that same position.
        return position;
    }

    // 用於持有不可用產品項目視圖的ViewHolder類別
    public class UnavailableProductViewHolder extends RecyclerView.ViewHolder {
        // 產品圖片視圖
        public ImageView productImage;
        // 產品名稱文本視圖
        public TextView productNameText;

        // 構造函數，初始化ViewHolder中的視圖元素
        public UnavailableProductViewHolder(View itemView) {
            super(itemView);
            // 初始化視圖元素
            productImage = itemView.findViewById(R.id.iVProductImage);
            productNameText = itemView.findViewById(R.id.tvProductName);
        }
    }
}
