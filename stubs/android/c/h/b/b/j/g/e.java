// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api), under its shrunk
// name: connecting always succeeds and tells each callback once, on the main thread.
package c.h.b.b.j.g;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class e {

    public final Set<b_2> callbacks;

    e(a_2 builder) {
        callbacks = new LinkedHashSet<>(builder.callbacks);
    }

    /** connect(). */
    public void f() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (b_2 callback : callbacks) {
                callback.B(null);
            }
        });
    }

    /** GoogleApiClient.Builder. */
    public static class a_2 {
        public final Set<b_2> callbacks = new LinkedHashSet<>();

        public a_2(Context context) {
        }

        /** addApi. */
        public a_2 a(f api) {
            return this;
        }

        /** addConnectionCallbacks; the same callback is kept once. */
        public a_2 c(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /** build(). */
        public e d() {
            return new e(this);
        }
    }

    /** ConnectionCallbacks. */
    public interface b_2 {
        /** onConnected. */
        void B(Bundle connectionHint);

        /** onConnectionSuspended. */
        void r(int cause);
    }
}
