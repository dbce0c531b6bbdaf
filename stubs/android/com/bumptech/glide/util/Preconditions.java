// Stand-in for Glide's Preconditions (com.bumptech.glide.util.Preconditions): the check Glide.with
// makes.
package com.bumptech.glide.util;

public class Preconditions {

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
