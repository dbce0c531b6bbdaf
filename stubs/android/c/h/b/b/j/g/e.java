// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api), under its shrunk
// name: connecting always succeeds and tells each callback once, on the main thread.
package c.h.b.b.j.g;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class e {

    public final Context context;
    public final Set<b_2> callbacks;
    public final List<f> apis;
    public boolean connected;

    e(a_2 builder) {
        context = builder.context;
        callbacks = new LinkedHashSet<>(builder.callbacks);
        apis = new ArrayList<>(builder.apis);
    }

    /** connect(). */
    public void f() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            for (b_2 callback : callbacks) {
                callback.B(null);
            }
        });
    }

    /** GoogleApiClient.Builder. */
    public static class a_2 {
        public final Context context;
        public final Set<b_2> callbacks = new LinkedHashSet<>();
        public final List<f> apis = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** addApi. */
        public a_2 a(f api) {
            apis.add(api);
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
