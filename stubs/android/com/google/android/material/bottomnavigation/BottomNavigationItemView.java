// Stand-in for Material's BottomNavigationItemView (com.google.android.material.bottomnavigation.BottomNavigationItemView).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One menu item of the bar: its icon over its title, green when checked, grey otherwise. */
public class BottomNavigationItemView extends FrameLayout {

    public static final int CHECKED_COLOR = Color.parseColor("#0BAB64");
    public static final int UNCHECKED_COLOR = Color.parseColor("#757575");

    public final MenuItem mItemData;
    public final ImageView mIcon;
    public final TextView mTitle;

    public BottomNavigationItemView(Context context, MenuItem item) {
        super(context);
        mItemData = item;
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, 8, 0, 8);
        mIcon = new ImageView(context);
        mIcon.setImageDrawable(item.getIcon());
        column.addView(mIcon, new LinearLayout.LayoutParams(48, 48));
        mTitle = new TextView(context);
        mTitle.setText(item.getTitle());
        mTitle.setGravity(Gravity.CENTER);
        column.addView(mTitle);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setChecked(item.isChecked());
    }

    /** Shifting (label only on the checked item) is not drawn; items keep their labels. */
    public void setShifting(boolean shifting) {
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        // Colours are fixed here; Material takes them from the bar's item tint lists.
        mTitle.setTextColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        mIcon.setColorFilter(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
    }

    public MenuItem getItemData() {
        return mItemData;
    }
}
