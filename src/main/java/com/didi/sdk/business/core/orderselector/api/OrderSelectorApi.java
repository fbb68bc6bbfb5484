/*
 * Holds one page name resolver for the order selector, through an eagerly made single instance.
 */
package com.didi.sdk.business.core.orderselector.api;

import com.didi.sdk.business.api.PageNameResolver;

/**
 * The order selector module's entry: names its pages.
 */
public class OrderSelectorApi {
    private static final OrderSelectorApi INSTANCE = new OrderSelectorApi();
    /**
     * Made once with the instance; every caller gets this same resolver.
     */
    private final PageNameResolver resolver = new PageNameResolver();

    public static OrderSelectorApi getInstance() {
        return INSTANCE;
    }

    public PageNameResolver getResolver() {
        return resolver;
    }
}
