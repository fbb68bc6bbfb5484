// Stand-in for the hybrid container SDK's engine: its build facts, environment (user agent,
// headers, URL rewrites), resource settings, JS bridge hooks and the HTTP resource loader.
// Offline-package download is not here, so no URL is served from an offline bundle.
package com.didi.onehybrid;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.didi.onehybrid.business.function.cache.resourceintercept.HttpResourceLoaderInterceptor;
import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** Loads a resource over HTTP. */
    public static final class Loader {
        /** The loaded resource, or null when it can't be had or the server answers an error. */
        public LoadResult load(RequestConfig config) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(config.getUrl()).openConnection();
                connection.setRequestMethod(config.getMethod());
                connection.setConnectTimeout(config.getTimeoutMillis());
                connection.setReadTimeout(config.getTimeoutMillis());
                for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    return null;
                }
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    return new LoadResult(code, connection.getResponseMessage(), headers,
                            charsetOf(connection.getContentType()), body.toByteArray());
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static String charsetOf(String contentType) {
            if (contentType == null) {
                return null;
            }
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    return p.substring(8);
                }
            }
            return null;
        }
    }

    public static final class LoadResult {
        private final int statusCode;
        private final String reasonPhrase;
        private final Map<String, String> headers;
        private final String encoding;
        private final byte[] data;

        LoadResult(int statusCode, String reasonPhrase, Map<String, String> headers, String encoding,
                   byte[] data) {
            this.statusCode = statusCode;
            this.reasonPhrase = reasonPhrase;
            this.headers = headers;
            this.encoding = encoding;
            this.data = data;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getReasonPhrase() {
            return reasonPhrase;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public String getEncoding() {
            return encoding;
        }

        public byte[] getData() {
            return data;
        }

        /** The body as a stream; this loader always buffers, so getData is set. */
        public InputStream getStream() {
            return null;
        }
    }
}
