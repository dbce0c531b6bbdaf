// Stand-in for Play services' SmsRetrieverClient (com.google.android.gms.auth.api.phone), under its
// shrunk name: starting always succeeds; no SMS is read. The code only comes as the app's own
// broadcast com.google.android.gms.auth.api.phone.SMS_RETRIEVED, which a test may send.
package c.h.b.b.o;

import android.app.Activity;

import c.h.b.b.s.e;

public class gi {

    public gi(Activity activity) {
    }

    /** startSmsRetriever(). */
    public e<Void> f() {
        return new e<>(null, null);
    }
}
