/*
 * Closes a FAQ row by showing the down arrow and hiding the up arrow, the description and the
 * separator, whatever they showed before. The FaqAdapter passed in is not kept.
 */
package app.ui;

/**
 * Shows the down arrow and hides the up arrow, description and separator.
 */
public class ExpandSectionListener implements android.view.View.OnClickListener {
    public final FaqAdapter.FaqViewHolder holder;

    public ExpandSectionListener(FaqAdapter screen, FaqAdapter.FaqViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        holder.downArrow.setVisibility(android.view.View.VISIBLE);
        holder.upArrow.setVisibility(android.view.View.GONE);
        holder.description.setVisibility(android.view.View.GONE);
        holder.separator.setVisibility(android.view.View.GONE);
    }
}
