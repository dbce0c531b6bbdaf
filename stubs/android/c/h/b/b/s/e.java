// Stand-in for Play services' Task (com.google.android.gms.tasks.Task), under its shrunk name: a task
// that is already done, with a result or a failure; each listener is told once, on the main thread.
package c.h.b.b.s;

import android.os.Handler;
import android.os.Looper;

public class e<T> {

    public final T result;
    public final Exception failure;

    public e(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** addOnSuccessListener. */
    public e<T> b(c_2<? super T> listener) {
        if (failure == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
        }
        return this;
    }

    /** addOnFailureListener. */
    public e<T> a(b_2 listener) {
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.b(failure));
        }
        return this;
    }
}
