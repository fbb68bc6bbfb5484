package com.didi.sdk.foundation.hybrid.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.business.api.UrlRouter;
import com.didi.sdk.business.view.BaseRawActivity;

import hybrid.webview2.FusionWebViewFactory;
import hybrid2.WebViewReleaser;

/**
 * The screen that holds the app's web pages: a web view from the pool (or a new one) that shows
 * the page of the link it is opened on.
 */
public class HybridActivity extends BaseRawActivity {
    private FusionWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (FusionWebView) new FusionWebViewFactory().createWebView(this).getView();
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(UrlRouter.EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        WebViewReleaser.releaseFusionWebView(webView);
        super.onDestroy();
    }
}
