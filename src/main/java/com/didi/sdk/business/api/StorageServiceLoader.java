/*
 * Hands out a small store per name that looks up the private SharedPreferences file through the
 * app context on every call, so each store holds only the name. Writes go through apply, which
 * returns before the value reaches disk.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The storage service over SharedPreferences. Each preference file is looked up in the current
 * application at each access.
 */
public class StorageServiceLoader implements StorageService {
    private static final StorageServiceLoader INSTANCE = new StorageServiceLoader();

    public static StorageService get() {
        return INSTANCE;
    }

    @Override
    public Preferences getPreferences(String name) {
        // Returns a new wrapper on each call; two wrappers with the same name share one underlying
        // file.
        return new SharedPreferencesStore(name);
    }

    private static class SharedPreferencesStore implements Preferences {
        private final String name;

        SharedPreferencesStore(String name) {
            this.name = name;
        }

        /**
         * The file is fetched on each access rather than cached, so the app context must be set
         * before any read or write.
         */
        private SharedPreferences prefs() {
            return AppContextHolder.getInstance().getAppContext()
                    .getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        @Override
        public long getLong(String key, long defValue) {
            return prefs().getLong(key, defValue);
        }

        @Override
        public String getString(String key, String defValue) {
            return prefs().getString(key, defValue);
        }

        @Override
        public void putLong(String key, long value) {
            prefs().edit().putLong(key, value).apply();
        }

        @Override
        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        @Override
        public void remove(String key) {
            prefs().edit().remove(key).apply();
        }
    }
}
