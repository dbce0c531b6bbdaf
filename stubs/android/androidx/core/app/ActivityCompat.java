// Stand-in for androidx.core's ActivityCompat (androidx.core.app.ActivityCompat).
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    /** The answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the platform method directly, without the library's permission delegate or its
        // check for null entries.
        activity.requestPermissions(permissions, requestCode);
    }
}
