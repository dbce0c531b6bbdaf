/*
 * ForceUpdateChecker holds a Context and a Listener as given. newBuilder returns a Builder that
 * captures only the context and leaves its listener null.
 */
package app.core;

import android.content.Context;

public class ForceUpdateChecker {

    public Context context;
    public Listener listener;

    /**
     * Both references are stored as given; neither is checked for null.
     */
    public ForceUpdateChecker(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Declares no methods, so any class can implement it.
     */
    public interface Listener {

    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        public Context context;
        public Listener listener;

        /**
         * Only the context is set here; listener stays null.
         */
        public Builder(Context context) {
            this.context = context;
        }

    }
}
