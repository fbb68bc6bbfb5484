package com.didi.sdk.business.api;

/**
 * The business layer's own page names.
 */
public class BusinessApiHolder {
    private static final PageNameResolver RESOLVER = new PageNameResolver();

    public static PageNameResolver getResolver() {
        return RESOLVER;
    }
}
