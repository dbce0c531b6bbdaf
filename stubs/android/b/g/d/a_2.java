// Stand-in for androidx.core's ActivityCompat (androidx.core.app.ActivityCompat), under its shrunk
// name.
package b.g.d;

import android.app.Activity;

public class a_2 {

    /** requestPermissions: the answer comes to the activity's onRequestPermissionsResult. */
    public static void i(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
