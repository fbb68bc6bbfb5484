// Stand-in for the hybrid container SDK's engine: its build facts, environment (user agent,
// headers, URL rewrites), resource settings, JS bridge hooks and the resource loader, which hands
// each load to the app's HTTP caller.
// Offline-package download is not here, so no URL is served from an offline bundle.
package com.didi.onehybrid;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.didi.onehybrid.business.function.cache.resourceintercept.HttpResourceLoaderInterceptor;
import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import http.RequestCaller;
import httpmodel.LoadResult;
import hybrid.FusionConstantsKt;
import hybrid.loader.RequestConfig;
import hybrid.resource.ResourceInterceptor;
import hybrid.view.HybridWebViewBase;

public final class FusionEngine {
    private static final FusionEngine INSTANCE = new FusionEngine();

    private final Loader loader = new Loader();
    private final BuildInfo buildInfo = new BuildInfo();
    private final Environment environment = new Environment();
    private final ResourceSetting resourceSetting = new ResourceSetting();
    private final InvokeBridge bridgeInvoker = new InvokeBridge() {
        @Override
        public void beforeInvoke(InvokeMessage message) {
            message.setStartTime(System.currentTimeMillis());
        }

        @Override
        public void afterInvoke(InvokeMessage message) {
            message.setEndTime(System.currentTimeMillis());
        }
    };

    private FusionEngine() {
    }

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    public Loader getLoader() {
        return loader;
    }

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public ResourceSetting getResourceSetting() {
        return resourceSetting;
    }

    /** Stamps each JS bridge call with its start and end time. */
    public InvokeBridge getBridgeInvoker() {
        return bridgeInvoker;
    }

    public static final class BuildInfo {
        public int getVersionCode() {
            return FusionConstantsKt.VERSION;
        }

        public String getSdkVersion() {
            return "2.0.0";
        }

        public String getChannelName() {
            return "default";
        }

        public String getPlatformName() {
            return "Android";
        }

        public boolean isOfflineUrl(String url) {
            return false;
        }

        public ResourceInterceptor getOfflineInterceptor() {
            return null;
        }
    }

    public static final class Environment {
        public String getUserAgent() {
            return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") "
                    + FusionConstantsKt.FUSION_UA;
        }

        /** A fresh map for the headers every page request carries; the engine adds none. */
        public Map<String, String> getHeaders() {
            return new HashMap<>();
        }

        /** Pages of apps that open through their own URL scheme, not the web's. */
        public boolean shouldIntercept(Context context, String url) {
            String scheme = Uri.parse(url).getScheme();
            return scheme != null && !scheme.equals("http") && !scheme.equals("https")
                    && !scheme.equals("file") && !scheme.equals("about") && !scheme.equals("javascript");
        }

        /** The engine keeps every URL as it is. */
        public String rewriteUrl(String url) {
            return url;
        }
    }

    public static final class ResourceSetting {
        private final ResourceInterceptor interceptor = new HttpResourceLoaderInterceptor();

        /** The engine's own interceptor: loads the resource over HTTP. */
        public ResourceInterceptor getInterceptor() {
            return interceptor;
        }

        public Collection<String> getMimeTypes() {
            return Collections.singletonList("text/html");
        }

        public Collection<String> getExtraMimeTypes() {
            return Collections.emptyList();
        }

        public boolean isEnabled() {
            return true;
        }

        /** Web requests over http or https go through the container's cache. */
        public boolean shouldIntercept(HybridWebViewBase view, String url) {
            return url != null && (url.startsWith("http://") || url.startsWith("https://"));
        }
    }

    /** Loads a resource through the app's HTTP caller. */
    public static final class Loader {
        private final RequestCaller caller = new RequestCaller.HttpRequestCaller();

        /** The loaded resource, or null when it can't be had or the server answers other than 200. */
        public LoadResult load(RequestConfig config) {
            return caller.call(new httpmodel.RequestConfig(config.getUrl(), config.getHeaders()));
        }
    }
}
