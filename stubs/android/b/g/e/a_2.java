// Stand-in for androidx.core's ContextCompat (androidx.core.content.ContextCompat), under its shrunk
// name.
package b.g.e;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class a_2 {

    /** checkSelfPermission: 0 granted, -1 denied. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** getDrawable. */
    public static Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
