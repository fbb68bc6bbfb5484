// Stand-in for the hybrid container SDK's blank-page check. Telling a blank page needs the
// renderer, which is not here: the stand-in keeps each check it is asked to make.
package com.didi.onehybrid.util;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hybrid.view.HybridWebViewBase;

public class WhiteCheckUtil {
    public enum CheckScene {
        DOM_CONTENT_LOADED
    }

    /** One check: when, for which page, and whether that page came from cache. */
    public static final class Check {
        public final CheckScene scene;
        public final String url;
        public final boolean cached;

        Check(CheckScene scene, String url, boolean cached) {
            this.scene = scene;
            this.url = url;
            this.cached = cached;
        }
    }

    private final List<Check> checks = new CopyOnWriteArrayList<>();

    public void check(HybridWebViewBase view, CheckScene scene, String url, FusionRuntimeInfo info) {
        checks.add(new Check(scene, url, info != null && info.isCached(url)));
    }

    public List<Check> getChecks() {
        return checks;
    }
}
