/*
 * Shows slider images from a list of ContactItem, loading each item's detail field as the image
 * address through Glide with a default placeholder. A tap on a slide is handled by
 * VideoSliderClickListener. Item ids and view types both equal the position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.R;
import com.bumptech.glide.Glide;

import app.cart.model.ContactItem;

import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Object> placeholders = new ArrayList<>();
    public ArrayList<ContactItem> sliders;

    public SliderAdapter(ArrayList<ContactItem> sliders) {
        new RecyclerView.RecycledViewPool();
        this.sliders = sliders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.slider_list_row_item_layout, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SliderViewHolder holder1 = (SliderViewHolder) holder;
        final ContactItem slide = sliders.get(position);

        // Glide shows the default slider image while the load is in progress.
        Glide.with(context).load(slide.detail).placeholder(R.drawable.slider_list_default).into(holder1.sliderImage);

        holder1.itemView.setOnClickListener(new VideoSliderClickListener(this, slide));
    }

    @Override
    public int getItemCount() {
        return sliders.size();
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {

        public ImageView sliderImage;
        public TextView sliderTitle;

        public SliderViewHolder(View itemView) {
            super(itemView);

            sliderImage = (ImageView) itemView.findViewById(R.id.iVSliderImage);
            sliderTitle = (TextView) itemView.findViewById(R.id.tvSliderTitle);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes if the item moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never gives a holder made for one
        // position to another and keeps a separate holder for each slide.
        return position;
    }
}
