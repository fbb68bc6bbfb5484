/*
 * Holds one process-wide PageNameResolver, created eagerly with the class, so every
 * getInstance().getResolver() call returns the same resolver instance.
 */
package tabs;

import com.didi.sdk.business.api.PageNameResolver;

/**
 * The names of the home tabs' pages.
 */
public class TabPageRegistry {
    private static final TabPageRegistry INSTANCE = new TabPageRegistry();
    private final PageNameResolver resolver = new PageNameResolver();

    public static TabPageRegistry getInstance() {
        return INSTANCE;
    }

    public PageNameResolver getResolver() {
        return resolver;
    }
}
