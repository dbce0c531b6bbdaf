// Stand-in for Play services' GoogleApiAvailabilityLight (com.google.android.gms.common), under its
// shrunk name.
package c.h.b.b.j;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class q {

    /** getErrorResolutionIntent: the store page of Play services. */
    public static Intent c(Context context, int errorCode, String tag) {
        // Ignores errorCode; Play services returns null for unresolvable codes.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
    }
}
