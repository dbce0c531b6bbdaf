// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api.GoogleApiClient):
// connecting always succeeds and tells each callback once, on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleApiClient {

    public final Set<ConnectionCallbacks> callbacks;

    GoogleApiClient(Builder builder) {
        callbacks = new LinkedHashSet<>(builder.callbacks);
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    public static class Builder {
        public final Set<ConnectionCallbacks> callbacks = new LinkedHashSet<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        /** The same callback is kept once. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * Play services' build throws when addApi was never called; this stub builds without any
         * API.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }
}
