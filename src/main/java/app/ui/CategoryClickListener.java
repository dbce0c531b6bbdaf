/*
 * Click listener that opens ProductActivity for one category, passing the category's id as the
 * "CategoryID" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.cart.model.ImageDetailItem;

import com.alrovia.alrovia.Activity.ProductActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final ImageDetailItem category;
    public final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter adapter, ImageDetailItem category) {
        this.adapter = adapter;
        this.category = category;
    }


    @Override
    public void onClick(View v) {
        // The adapter's context is read at click time, so the activity starts from whatever
        // context the adapter holds then.
        Intent intent = new Intent(adapter.context, ProductActivity.class);
        intent.putExtra("CategoryID", category.id);
        adapter.context.startActivity(intent);
    }
}
