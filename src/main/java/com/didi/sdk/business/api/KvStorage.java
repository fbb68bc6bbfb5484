package com.didi.sdk.business.api;

/**
 * The key-value storage service that the login pages are handed.
 */
public class KvStorage {
    private static final KvStorage INSTANCE = new KvStorage();

    public static KvStorage getInstance() {
        return INSTANCE;
    }
}
