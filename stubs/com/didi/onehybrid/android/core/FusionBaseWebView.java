// Stand-in for the hybrid container SDK's base web view. It takes the app's web engine set-up,
// runs each web resource request through the container's handler chain (cache interceptor) and
// then the resource interceptor chain (GET only), and offers the blank-page check to the page.
// No web engine runs here: the view loads a web page (loadUrl, postUrl) itself on the caller's
// thread, asking the container first as an engine would, and keeps the answer as its data.
package com.didi.onehybrid.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.business.function.cache.resourceintercept.RealResourceChain;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.util.WhiteCheckUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.hybrid.whitecheck.WhiteCheckJsBridge;
import app.netcheck.WebEngine;
import app.stats.Metrics;
import fusion.setting.FusionSettingSupervisor;
import hybrid.FusionConstantsKt;
import hybrid.function.WebClientHandler;
import hybrid.network.IWebResourceResponse;
import hybrid.network.Request2;
import hybrid.resource.ResourceCacheInterceptor;
import hybrid.view.HybridWebViewBase;
import hybrid.webview.RequestRecord;
import hybrid.webview.WebResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FusionBaseWebView extends FusionWebView implements HybridWebViewBase {
    /** The name the page reaches the blank-page check by. */
    public static final String WHITE_CHECK_NAME = "FusionWhiteCheck";

    private static final OkHttpClient ENGINE = new OkHttpClient();

    private final Map<String, Object> extraData = new ConcurrentHashMap<>();
    private final FusionRuntimeInfo runtimeInfo = new FusionRuntimeInfo();
    private final FusionSettingSupervisor supervisor =
            new FusionSettingSupervisor(null, null, null, null);
    private final WebClientHandler handler = new ResourceCacheInterceptor(supervisor, runtimeInfo);

    public FusionBaseWebView(Context context) {
        super(context);
        WebEngine.applyTo(this);
        getSettings().setUserAgentString(supervisor.getUserAgent());
        setWebViewClient(new ContainerClient(WebEngine.INSTANCE.getWebClient()));
        extraData.put(FusionConstantsKt.WHITE_CHECKER, new WhiteCheckUtil());
        addJavascriptInterface(new WhiteCheckJsBridge(this, runtimeInfo), WHITE_CHECK_NAME);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Object getExtraData(String key) {
        return extraData.get(key);
    }

    public FusionRuntimeInfo getRuntimeInfo() {
        return runtimeInfo;
    }

    /** The container's answer for a web resource request, or null to let the engine load it. */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        Record record = new Record(request);
        WebResponse answer = handler.shouldInterceptWebRequest(this, record);
        if (answer != null) {
            return new WebResourceResponse(answer.mimeType(), answer.encoding(), answer.getStatusCode(),
                    answer.reasonPhrase(), answer.headers(), answer.getData());
        }
        if (!supervisor.isResourceEnabled() || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        Request2 chainRequest = new Request2(request.getUrl(), request.getRequestHeaders(), record);
        try {
            IWebResourceResponse response =
                    new RealResourceChain(supervisor.getInterceptors(), 0, chainRequest).proceed(chainRequest);
            if (response == null) {
                return null;
            }
            String reason = response.getReasonPhrase();
            return new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                    response.getStatusCode(), reason == null || reason.isEmpty() ? "OK" : reason,
                    response.getHeaders(), response.getData());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        if (URLUtil.isNetworkUrl(url)) {
            show(url, "GET", null);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        show(url, "POST", postData);
    }

    /** Shows the container's answer for the page, or else what the server answers. */
    private void show(String url, String method, byte[] body) {
        WebResourceResponse answer = interceptRequest(new PageRequest(url, method));
        try {
            if (answer != null) {
                String encoding = answer.getEncoding() == null ? "UTF-8" : answer.getEncoding();
                loadDataWithBaseURL(url, new String(answer.getData().readAllBytes(), encoding),
                        answer.getMimeType(), encoding, url);
                return;
            }
            Request request = new Request.Builder().url(url)
                    .method(method, body == null ? null : RequestBody.create(null, body)).build();
            try (Response response = ENGINE.newCall(request).execute()) {
                loadDataWithBaseURL(url, response.body().string(), null, null, url);
            }
        } catch (IOException e) {
            // The page stays as it was, as after a failed load.
        }
    }

    private final class ContainerClient extends WebViewClient {
        private final WebViewClient base;

        ContainerClient(WebViewClient base) {
            this.base = base;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (base != null) {
                base.onPageStarted(view, url, favicon);
            }
            handler.onPageStarted(FusionBaseWebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (base != null) {
                base.onPageFinished(view, url);
            }
            handler.onPageFinished(FusionBaseWebView.this, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return interceptRequest(request);
        }
    }

    /** A page the view loads, as the engine asks the container for it. */
    private static final class PageRequest implements WebResourceRequest {
        private final String url;
        private final String method;

        PageRequest(String url, String method) {
            this.url = url;
            this.method = method;
        }

        @Override
        public Uri getUrl() {
            return Uri.parse(url);
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return new HashMap<>();
        }
    }

    /** A page's request as the container's handlers see it. */
    private static final class Record implements RequestRecord {
        private final WebResourceRequest request;
        private final Metrics metrics = new Metrics();

        Record(WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public boolean isRedirect() {
            return request.isRedirect();
        }

        @Override
        public String body() {
            return null;
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public Map<String, String> headers() {
            return request.getRequestHeaders();
        }

        @Override
        public Metrics metrics() {
            return metrics;
        }

        @Override
        public boolean isCached() {
            return false;
        }

        @Override
        public boolean isFinished() {
            return false;
        }

        @Override
        public Map<String, String> extras() {
            return null;
        }

        @Override
        public Object getValue() {
            return request;
        }
    }
}
