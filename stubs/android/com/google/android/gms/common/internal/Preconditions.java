// Stand-in for Play services' Preconditions (com.google.android.gms.common.internal.Preconditions):
// the checks the map code makes.
package com.google.android.gms.common.internal;

import android.os.Looper;

public class Preconditions {

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
