// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), under
// its shrunk name: nothing is fetched. The values are only those put in the stand-in's own store with
// setValue (a test does that); none are there by default, so no key is found.
package c.h.c.m;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import c.h.b.b.o.gj0;

public class a_2 {

    private static final Map<String, String> STORE = new ConcurrentHashMap<>();
    private static a_2 instance;

    public final ReadWriteLock f = new ReentrantReadWriteLock();
    /** The one-shot "load the stored config" flag. */
    public final Flag d = new Flag();
    /** Activated values, then defaults; both null until loaded. */
    public Values b;
    public Values c_4;

    /** getInstance(). */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Stores a value under key, or removes it when value is null. */
    public static void setValue(String key, String value) {
        if (value == null) {
            STORE.remove(key);
        } else {
            STORE.put(key, value);
        }
    }

    /** Loads the stored config: the store's values are the activated ones; there are no defaults. */
    public void d() {
        b = new Values(STORE);
        c_4 = new Values(new ConcurrentHashMap<>());
    }

    /** getString(key): "" when the key is in no source. */
    public String b(String key) {
        f.writeLock().lock();
        try {
            if (d.c) {
                d.c = false;
                d();
            }
        } finally {
            f.writeLock().unlock();
        }
        f.readLock().lock();
        try {
            for (Values source : new Values[]{b, c_4}) {
                if (source != null && source.a(key, "configns:firebase")) {
                    return new String(source.b(key, "configns:firebase"), gj0.a);
                }
            }
            return "";
        } finally {
            f.readLock().unlock();
        }
    }

    /** The holder of the one-shot flag. */
    public static class Flag {
        public boolean c = true;
    }

    /** A config container. */
    public static class Values {
        private final Map<String, String> values;

        Values(Map<String, String> values) {
            this.values = values;
        }

        /** contains(key, namespace). */
        public boolean a(String key, String namespace) {
            return values.containsKey(key);
        }

        /** The value of key as bytes, or null. */
        public byte[] b(String key, String namespace) {
            String value = values.get(key);
            return value == null ? null : value.getBytes(gj0.a);
        }
    }
}
