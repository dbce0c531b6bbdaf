// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): nothing
// is fetched. The values are only those put in the stand-in's own store with
// setValue (a test does that); none are there by default, so no key is found.
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

public class FirebaseRemoteConfig {

    private static final Map<String, String> STORE = new ConcurrentHashMap<>();
    private static FirebaseRemoteConfig instance;

    public final ReadWriteLock mLock = new ReentrantReadWriteLock();
    /** The one-shot "load the stored config" flag. */
    public final LoadFlag mLoad = new LoadFlag();
    /** Activated values, then defaults; both null until loaded. */
    public ConfigContainer mActiveConfigs;
    public ConfigContainer mDefaultConfigs;

    /**
     * No FirebaseApp is needed here; Firebase's getInstance throws IllegalStateException when the
     * default app has not been initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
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
    public void loadConfigs() {
        // The container holds the store map itself, so a setValue call shows in getString at once,
        // even after loading; Firebase's active values change only on activate.
        mActiveConfigs = new ConfigContainer(STORE);
        mDefaultConfigs = new ConfigContainer(new ConcurrentHashMap<>());
    }

    /** "" when the key is in no source. */
    public String getString(String key) {
        mLock.writeLock().lock();
        try {
            if (mLoad.pending) {
                mLoad.pending = false;
                loadConfigs();
            }
        } finally {
            mLock.writeLock().unlock();
        }
        mLock.readLock().lock();
        try {
            for (ConfigContainer source : new ConfigContainer[]{mActiveConfigs, mDefaultConfigs}) {
                if (source != null && source.contains(key, "configns:firebase")) {
                    return new String(source.getValue(key, "configns:firebase"), ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING);
                }
            }
            return "";
        } finally {
            mLock.readLock().unlock();
        }
    }

    /** The holder of the one-shot flag. */
    public static class LoadFlag {
        public boolean pending = true;
    }

    /** A config container. */
    public static class ConfigContainer {
        private final Map<String, String> values;

        ConfigContainer(Map<String, String> values) {
            this.values = values;
        }

        public boolean contains(String key, String namespace) {
            return values.containsKey(key);
        }

        /** The value of key as bytes, or null. */
        public byte[] getValue(String key, String namespace) {
            String value = values.get(key);
            return value == null ? null : value.getBytes(ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING);
        }
    }
}
