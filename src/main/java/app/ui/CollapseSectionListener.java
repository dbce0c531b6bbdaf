/*
 * Opens a FAQ row by hiding the down arrow and showing the up arrow, the description and the
 * separator, whatever they showed before. The FaqAdapter passed in is not kept.
 */
package app.ui;

/**
 * Shows the up arrow, description and separator and hides the down arrow.
 */
public class CollapseSectionListener implements android.view.View.OnClickListener {
    public final FaqAdapter.FaqViewHolder holder;

    public CollapseSectionListener(FaqAdapter screen, FaqAdapter.FaqViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        holder.downArrow.setVisibility(android.view.View.GONE);
        holder.upArrow.setVisibility(android.view.View.VISIBLE);
        holder.description.setVisibility(android.view.View.VISIBLE);
        holder.separator.setVisibility(android.view.View.VISIBLE);
    }
}
