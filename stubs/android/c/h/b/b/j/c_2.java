// Stand-in for Play services' GoogleApiAvailability (com.google.android.gms.common), under its
// shrunk name: the services always count as there.
package c.h.b.b.j;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import c.h.b.b.j.j.z0;

public class c_2 {

    /** getInstance(). */
    public static final c_2 d = new c_2();

    /** isGooglePlayServicesAvailable: 0, SUCCESS. */
    public int a(Context context) {
        return 0;
    }

    /** The error dialog with one button that starts the resolution. */
    public static Dialog h(Activity activity, int errorCode, z0 onClick, DialogInterface.OnCancelListener onCancel) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (" + errorCode + ").")
                .setPositiveButton("Update", onClick)
                .setOnCancelListener(onCancel)
                .create();
    }
}
