/*
 * Binds a list of ImageDetailItem entries to category rows, showing each entry's name and loading
 * its detail value as an image with Glide. The context is captured when a row is created and
 * reused when rows are bound. Each row gets a CategoryClickListener carrying the adapter and that
 * row's item. Because the view type equals the position, a row is never recycled into a different
 * position.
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

import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;

import app.cart.model.ImageDetailItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public Context context;
    public ArrayList<ImageDetailItem> categories;

    //Constructor
    public CategoryAdapter(ArrayList<ImageDetailItem> categories) {
        // The caller's list is stored by reference, not copied, so later edits to it show here
        // once the adapter is notified.
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, whose Glide call needs it; RecyclerView always creates a
        // holder before it binds it, so the field is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.category_list_row_item_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        ImageDetailItem model = categories.get(position);

        // Setting Name
        holder.categoryName.setText(model.name);

        //Setting image
        Glide.with(context)
                .load(model.detail)
                .placeholder(R.drawable.category_grid_list_default)
                .into(holder.categoryImage);

        holder.itemView.setOnClickListener(new CategoryClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items are inserted or removed ahead of
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type
        return position;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public TextView categoryName;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryImage = itemView.findViewById(R.id.iVCategoryImage);
            categoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
