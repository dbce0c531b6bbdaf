// Stand-in for Material's BottomNavigationMenuView (com.google.android.material.bottomnavigation.BottomNavigationMenuView).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of item views inside a BottomNavigationView, sharing the width equally. */
public class BottomNavigationMenuView extends LinearLayout {

    public BottomNavigationMenuView(Context context) {
        super(context);
        // A plain row that gives each item an equal share of the width; Material's menu view
        // measures its items itself and, in shifting mode, widens the selected one.
        setOrientation(HORIZONTAL);
    }
}
