// Stand-in for Material's BottomNavigationMenuView (com.google.android.material.bottomnavigation.BottomNavigationMenuView), under its shrunk name.
package c.h.b.c.o;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of item views inside a BottomNavigationView, sharing the width equally. */
public class d_2 extends LinearLayout {

    public d_2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
