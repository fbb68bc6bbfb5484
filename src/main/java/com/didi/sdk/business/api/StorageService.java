/*
 * Opens key-value stores by name. Each store reads a value with a default for a missing key, and
 * writes or removes one key at a time.
 */
package com.didi.sdk.business.api;

/**
 * The app's key-value storage: named preference files.
 */
public interface StorageService {

    Preferences getPreferences(String name);

    interface Preferences {
        long getLong(String key, long defValue);

        String getString(String key, String defValue);

        void putLong(String key, long value);

        void putString(String key, String value);

        void remove(String key);
    }
}
