/*
 * Shows a product's image thumbnails and keeps one of them selected. Binding the selected row
 * gives it the selected background and pushes its image into the hosting screen. That is
 * ProductDetailsActivity.setMainImage when the flag string is "1", and otherwise a Glide load into
 * ProductDetailsImagesActivity.bigImageView. Each row's click goes through PositionClickListener,
 * which changes selectedPosition and rebinds every row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.Activity.ProductDetailsActivity;
import com.alrovia.alrovia.Activity.ProductDetailsImagesActivity;
import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;

import app.cart.model.NameHolder;

import java.util.ArrayList;

public class ProductImagesAdapter extends RecyclerView.Adapter<ProductImagesAdapter.ImageViewHolder> {

    public Context context;

    public ArrayList<NameHolder> images;

    /**
     * Starts at 0, so the first image is selected and the main image is set as soon as row 0 is
     * bound; an empty image list never sets it.
     */
    public int selectedPosition = 0;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it; any value other than "1"
     * means the host is ProductDetailsImagesActivity.
     */
    public String isProductDetails;

    public ProductImagesAdapter(ArrayList<NameHolder> images, String isProductDetailsActivity) {
        this.images = images;
        this.isProductDetails = isProductDetailsActivity;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.product_details_images_list_row_item_layout, parent, false);
        view.setClickable(true);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        NameHolder model = images.get(position);

        //Toggle active state of images
        if (selectedPosition == position) {
            holder.imageBackground.setBackgroundResource(R.drawable.product_details_image_selected_bg);

            //Change main image in Product Details screen.
            if (isProductDetails.equals("1")) {
                ((ProductDetailsActivity) context).setMainImage(model.name);
            } else {
                // The context comes from the parent view, so in this branch the list must sit
                // inside a ProductDetailsImagesActivity, and in the branch above inside a
                // ProductDetailsActivity, or the cast fails.
                ProductDetailsImagesActivity imagesActivity = (ProductDetailsImagesActivity) context;
                String imageUrl = model.name;
                Preconditions.checkNotNull(imagesActivity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.get(imagesActivity).getRequestManagerRetriever().get(imagesActivity)
                        .load(imageUrl)
                        .placeholder(R.drawable.slider_list_default)
                        .into(imagesActivity.bigImageView);
            }

        } else {
            holder.imageBackground.setBackgroundResource(R.drawable.product_details_image_not_selected_bg);
        }

        // The position captured at bind is the one selected on click; because view types follow
        // positions, each holder keeps its position.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));

        // The thumbnail loads the same name value that the selected branch sends to the main
        // image.
        Glide.with(context)
                .load(model.name)
                .placeholder(R.drawable.product_list_default)
                .into(holder.productImage);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage, imageBackground;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iVProductDetailsImage);
            imageBackground = itemView.findViewById(R.id.ivImageBg);
        }
    }
}
