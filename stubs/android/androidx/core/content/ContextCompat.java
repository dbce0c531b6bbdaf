// Stand-in for androidx.core's ContextCompat (androidx.core.content.ContextCompat).
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {

    /** 0 granted, -1 denied. */
    public static int checkSelfPermission(Context context, String permission) {
        // There is no null check on the permission here, while the library throws for a null
        // permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
