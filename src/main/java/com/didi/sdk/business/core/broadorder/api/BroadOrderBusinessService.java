/*
 * Holds one page-name resolver in a single shared instance, so every caller of the module's
 * service gets the same resolver.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.PageNameResolver;

/**
 * The broadcast-order module's service: names its pages.
 */
public class BroadOrderBusinessService {
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();
    private final PageNameResolver resolver = new PageNameResolver();

    public static BroadOrderBusinessService getService() {
        return INSTANCE;
    }

    public PageNameResolver getResolver() {
        return resolver;
    }
}
