/*
 * Shows a product's variants as selectable buttons and keeps the hosting ProductDetailsActivity in
 * step with the selected one. The first bind marks index 0 as selected. After that,
 * VariantClickListener changes selectedIndex and triggers a rebind, and every bind of the selected
 * row pushes its attribute, prices, stock and description to the activity via
 * updateProductDetails.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.ProductVariant;
import com.alrovia.alrovia.Activity.ProductDetailsActivity;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

// 適配器類別，負責顯示產品的不同變種
public class ProductVariantAdapter extends RecyclerView.Adapter<ProductVariantAdapter.VariantViewHolder> {

    // 存儲產品變種項目的列表
    public ArrayList<ProductVariant> variants;
    // 上下文
    public Context context;
    // 選中的變種位置
    public int selectedIndex = -1;
    // 是否已初始化的標誌
    public boolean initialized = false;

    // 構造函數，初始化產品變種項目列表
    public ProductVariantAdapter(ArrayList<ProductVariant> variants) {
        this.variants = variants;
    }

    /**
     * context comes from the parent and is later cast to ProductDetailsActivity, so this adapter
     * only works in a RecyclerView inflated with that activity's context.
     */
    @Override
    public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 獲取上下文
        context = parent.getContext();
        // 加載產品變種列表項目的布局
        View view = LayoutInflater.from(context).inflate(R.layout.product_details_variance_row_item_layout, parent, false);
        // 返回新創建的 VariantViewHolder
        return new VariantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VariantViewHolder holder, int position) {
        // 獲取當前位置的產品變種項目
        ProductVariant item = variants.get(position);

        // 如果未初始化，則設置第一個變種為默認選中項，並更新產品詳情
        if(!initialized) {
            // Runs only on the first bind after construction: it forces selection to index 0 and
            // pushes the details of whichever item is being bound.
            selectedIndex = 0;
            holder.variantButton.setBackgroundResource(R.drawable.selected_product_details_variance_bg_shape);
            holder.variantButton.setTextColor(Color.parseColor("#FFFFFF"));
            ((ProductDetailsActivity)context).updateProductDetails(item.attributeId, item.attributeName, item.imageUrl, item.marketPrice, item.sellingPrice, item.savings, item.cartQuantity, item.maxQuantity, item.offerFlag, item.availableText, item.minQuantity, item.stock, item.unit, item.description);
            initialized = true;
        }

        // 如果此變種被選中，則設置選中狀態的樣式和更新產品詳情
        if(selectedIndex == position) {
            // Reached on every rebind of the selected row, so each notifyDataSetChanged resends
            // its details. For example, after a tap on row 2 the rebind styles row 2 as selected
            // and updates the activity with variants.get(2).
            holder.variantButton.setBackgroundResource(R.drawable.selected_product_details_variance_bg_shape);
            holder.variantButton.setTextColor(Color.parseColor("#FFFFFF"));
            ((ProductDetailsActivity)context).updateProductDetails(item.attributeId, item.attributeName, item.imageUrl, item.marketPrice, item.sellingPrice, item.savings, item.cartQuantity, item.maxQuantity, item.offerFlag, item.availableText, item.minQuantity, item.stock, item.unit, item.description);
        }
        // 否則設置未選中狀態的樣式
        else {
            // Both branches set background and text color because a recycled holder may still
            // carry the selected style from another row.
            holder.variantButton.setBackgroundResource(R.drawable.not_selected_product_details_variance_bg_shape);
            holder.variantButton.setTextColor(Color.parseColor("#0BAB64"));
        }

        // 設置變種按鈕的文本
        holder.variantButton.setText(item.attributeName);
        // 設置變種按鈕的點擊事件
        holder.variantButton.setOnClickListener(new VariantClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // 返回產品變種項目的數量
        return variants.size();
    }

    // 用於持有產品變種項目視圖的ViewHolder類別
    public class VariantViewHolder extends RecyclerView.ViewHolder {

        // 顯示產品變種的按鈕
        public TextView variantButton;

        public VariantViewHolder(View itemView) {
            super(itemView);
            // 初始化按鈕
            variantButton = itemView.findViewById(R.id.btn_product_attribute);
        }

    }
}
