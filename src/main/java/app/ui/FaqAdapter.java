/*
 * Shows FAQ entries as cards, each with a title, an answer, and up and down arrow icons. Every
 * bind resets the row to its collapsed look. It then attaches three listeners, one per arrow and
 * one on the card, each given the adapter and the holder so they can act on that row's views.
 * Entries with no answer text never show the down arrow.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.NamedImageItem;

import com.alrovia.alrovia.R;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter {
    public ArrayList<NamedImageItem> faqs;
    public Context context;

    public FaqAdapter(ArrayList<NamedImageItem> faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
        NamedImageItem faq = faqs.get(position);
        // The title comes from the item's id field, and the answer from its name field.
        faqViewHolder.title.setText(faq.id);
        // The answer text is set only when present. When it is absent the old text stays, but the
        // description is hidden just below in any case.
        if (faq.name != null && !faq.name.isEmpty() && !faq.name.equals("")) {
            faqViewHolder.description.setText(faq.name);
            faqViewHolder.downArrow.setVisibility(View.VISIBLE);
        } else {
            faqViewHolder.downArrow.setVisibility(View.GONE);
        }

        // Every bind starts the row collapsed: the up arrow, answer and separator are hidden, so
        // any open state is lost when a row is rebound.
        faqViewHolder.upArrow.setVisibility(View.GONE);
        faqViewHolder.description.setVisibility(View.GONE);
        faqViewHolder.separator.setVisibility(View.GONE);

        // The up arrow gets ExpandSectionListener, the down arrow CollapseSectionListener, and the
        // whole card ToggleSectionListener.
        faqViewHolder.upArrow.setOnClickListener(new ExpandSectionListener(this, faqViewHolder));
        faqViewHolder.downArrow.setOnClickListener(new CollapseSectionListener(this, faqViewHolder));
        faqViewHolder.cardView.setOnClickListener(new ToggleSectionListener(this, faqViewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.faqs_list_row_item_layout, parent, false);

        return new FaqViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;
        public ImageView downArrow, upArrow;
        public CardView cardView;
        public View separator;

        public FaqViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            downArrow = itemView.findViewById(R.id.iVDown);
            upArrow = itemView.findViewById(R.id.iVUp);
            separator = itemView.findViewById(R.id.viewSeperator);
            description = itemView.findViewById(R.id.tvDescription);
            cardView = itemView.findViewById(R.id.cvFAQs);
        }
    }
}
