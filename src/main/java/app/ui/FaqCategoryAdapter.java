/*
 * Shows FAQ categories as an image and a name, one row per PriceDetailItem. Binding sets the name,
 * attaches a FaqCategoryClickListener for the item, and asks Glide to load the image from the
 * item's detail field. A default drawable shows until the image arrives.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.PriceDetailItem;

import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FaqCategoryAdapter extends RecyclerView.Adapter {
    public ArrayList<PriceDetailItem> faqCategories;
    public Context context;

    public FaqCategoryAdapter(ArrayList<PriceDetailItem> faqCategories) {
        this.faqCategories = faqCategories;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FaqCategoryViewHolder categoryViewHolder = (FaqCategoryViewHolder) holder;
        PriceDetailItem category = faqCategories.get(position);
        categoryViewHolder.name.setText(category.name);

        //Set Listener
        categoryViewHolder.itemView.setOnClickListener(new FaqCategoryClickListener(this, category));

        // Glide uses the context saved in onCreateViewHolder, which always runs for a holder
        // before that holder is bound. Loading into a recycled image view makes Glide replace the
        // earlier request for that view.
        Glide.with(context).load(category.detail)
                .placeholder(R.drawable.product_list_default)
                .into(categoryViewHolder.image);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.faq_category_list_row_item_layout, parent, false);

        return new FaqCategoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return faqCategories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    public class FaqCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        public FaqCategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivFAQCategoryImage);
            name = itemView.findViewById(R.id.tvFAQCategoryName);
        }
    }
}
