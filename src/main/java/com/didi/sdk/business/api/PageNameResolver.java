package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names the pages that a module owns, by their fragment class, for analytics.
 */
public class PageNameResolver {
    private final Map<Class<?>, String> names = new ConcurrentHashMap<>();

    public void register(Class<? extends Fragment> page, String name) {
        names.put(page, name);
    }

    /**
     * The registered name of the fragment's class, or null for a null or unknown fragment.
     */
    public String getPageName(Fragment fragment) {
        return fragment == null ? null : names.get(fragment.getClass());
    }
}
