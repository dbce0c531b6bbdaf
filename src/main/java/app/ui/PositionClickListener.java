/*
 * Marks a thumbnail as selected in ProductImagesAdapter; refreshing every row lets the bind of the
 * newly selected row update the main image.
 */
package app.ui;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final ProductImagesAdapter adapter;
    public final int position;

    public PositionClickListener(ProductImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
