/*
 * Click listener that opens FAQActivity for one category, passing the category's name and id as
 * extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.cart.model.PriceDetailItem;

import com.alrovia.alrovia.Activity.FAQActivity;
import com.alrovia.alrovia.Activity.FAQCategoryActivity;

public class FaqCategoryClickListener implements View.OnClickListener {
    public final PriceDetailItem category;
    public final FaqCategoryAdapter adapter;

    public FaqCategoryClickListener(FaqCategoryAdapter adapter, PriceDetailItem category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a FAQCategoryActivity. After the extras are added, its
        // currentPage is reset to 1 before FAQActivity starts, and any other context throws
        // ClassCastException at that cast.
        Intent intent = new Intent(adapter.context, FAQActivity.class);
        intent.putExtra("FAQCategoryName", category.name);
        intent.putExtra("FAQCategoryID", category.id);
        ((FAQCategoryActivity) adapter.context).currentPage = 1;
        adapter.context.startActivity(intent);
    }
}
