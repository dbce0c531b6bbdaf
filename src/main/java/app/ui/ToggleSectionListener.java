/*
 * Flips a FAQ row between open and closed by reading the arrows. A visible down arrow means the
 * row is closed, so it opens; otherwise a visible up arrow means it is open, so it closes. If
 * neither arrow is visible, the click changes nothing.
 */
package app.ui;

/**
 * Toggle the expandable section - collapse or expand.
 */
public class ToggleSectionListener implements android.view.View.OnClickListener {
    public final FaqAdapter.FaqViewHolder holder;

    public ToggleSectionListener(FaqAdapter screen, FaqAdapter.FaqViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        // The down arrow is tested first, so when both arrows show, the row opens.
        if (holder.downArrow.getVisibility() == android.view.View.VISIBLE) {
            holder.downArrow.setVisibility(android.view.View.GONE);
            holder.upArrow.setVisibility(android.view.View.VISIBLE);
            holder.description.setVisibility(android.view.View.VISIBLE);
            holder.separator.setVisibility(android.view.View.VISIBLE);
        } else if (holder.upArrow.getVisibility() == android.view.View.VISIBLE) {
            holder.downArrow.setVisibility(android.view.View.VISIBLE);
            holder.upArrow.setVisibility(android.view.View.GONE);
            holder.description.setVisibility(android.view.View.GONE);
            holder.separator.setVisibility(android.view.View.GONE);
        }
    }
}
