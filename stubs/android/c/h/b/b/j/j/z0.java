// Stand-in for Play services' DialogRedirect (com.google.android.gms.common.internal), under its
// shrunk name: a dialog button that starts an intent for a result.
package c.h.b.b.j.j;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public class z0 implements DialogInterface.OnClickListener {

    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public z0(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (intent != null) {
            // Unlike Play services, no missing-activity catch here: it throws before dismiss.
            activity.startActivityForResult(intent, requestCode);
        }
        dialog.dismiss();
    }
}
