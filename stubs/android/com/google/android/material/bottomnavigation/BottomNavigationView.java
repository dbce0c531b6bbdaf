// Stand-in for Material's BottomNavigationView (com.google.android.material.bottomnavigation.BottomNavigationView).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

/**
 * A bar of menu items, read from the menu resource the layout names in its menu attribute. Child 0
 * is the menu view holding one clickable item view per item, each with its menu item's id. A tap
 * or setSelectedItemId asks the listener, and the item is checked when it returns true.
 */
public class BottomNavigationView extends FrameLayout {

    public final Menu mMenu;
    public final BottomNavigationMenuView mMenuView;
    public OnNavigationItemSelectedListener mListener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenu = new PopupMenu(context, this).getMenu();
        int menuRes = 0;
        for (int n = 0; attrs != null && n < attrs.getAttributeCount(); n++) {
            if ("menu".equals(attrs.getAttributeName(n))) {
                menuRes = attrs.getAttributeResourceValue(n, 0);
            }
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, mMenu);
        }
        mMenuView = new BottomNavigationMenuView(context);
        addView(mMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Any number of items is taken here; Material's menu throws IllegalArgumentException once
        // more items are added than getMaxItemCount, which is five.
        for (int n = 0; n < mMenu.size(); n++) {
            final MenuItem item = mMenu.getItem(n);
            item.setCheckable(true);
            item.setChecked(n == 0);
            BottomNavigationItemView itemView = new BottomNavigationItemView(context, item);
            itemView.setId(item.getItemId());
            itemView.setOnClickListener(v -> select(item));
            mMenuView.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = mMenu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    /** Asks the listener (also for the item already checked) and checks the item when it agrees. */
    void select(MenuItem item) {
        if (mListener != null && !mListener.onNavigationItemSelected(item)) {
            return;
        }
        for (int n = 0; n < mMenuView.getChildCount(); n++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) mMenuView.getChildAt(n);
            itemView.getItemData().setChecked(itemView.getItemData() == item);
            itemView.setChecked(itemView.getItemData() == item);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
