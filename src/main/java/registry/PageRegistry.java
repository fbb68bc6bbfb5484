/*
 * Shares one PageNameResolver app-wide through an eagerly created singleton.
 */
package registry;

import com.didi.sdk.business.api.PageNameResolver;

/**
 * The app's page names.
 */
public class PageRegistry {
    private static final PageRegistry INSTANCE = new PageRegistry();
    /**
     * Made once with the registry, so every caller gets the same resolver.
     */
    private final PageNameResolver resolver = new PageNameResolver();

    public static PageRegistry getInstance() {
        return INSTANCE;
    }

    public PageNameResolver getResolver() {
        return resolver;
    }
}
