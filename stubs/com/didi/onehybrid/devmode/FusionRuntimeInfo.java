// Stand-in for the hybrid container SDK's runtime record of a web view: which URLs came from cache.
package com.didi.onehybrid.devmode;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FusionRuntimeInfo {
    private final Set<String> cached = ConcurrentHashMap.newKeySet();
    private final Set<String> notCached = ConcurrentHashMap.newKeySet();

    public void markCached(String url) {
        notCached.remove(url);
        cached.add(url);
    }

    public void markNotCached(String url) {
        cached.remove(url);
        notCached.add(url);
    }

    public boolean isCached(String url) {
        return cached.contains(url);
    }

    public boolean isNotCached(String url) {
        return notCached.contains(url);
    }
}
