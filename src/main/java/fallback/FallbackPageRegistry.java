package fallback;

import com.didi.sdk.business.api.PageNameResolver;

/**
 * Page names asked for when no module names a page.
 */
public class FallbackPageRegistry {
    private static final FallbackPageRegistry INSTANCE = new FallbackPageRegistry();
    private final PageNameResolver resolver = new PageNameResolver();

    public static FallbackPageRegistry getInstance() {
        return INSTANCE;
    }

    public PageNameResolver getResolver() {
        return resolver;
    }
}
