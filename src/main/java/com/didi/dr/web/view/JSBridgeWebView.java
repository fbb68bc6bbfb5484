/*
 * Sets up a WebView with JavaScript on and a JsBridgeHelper, and leaves the bridge's behaviour to
 * subclasses through abstract hooks. Each constructor calls initBridge, which builds the helper,
 * configures the view and its settings, and then calls onJsBridgeInit. This runs inside the
 * superclass constructor, so subclass overrides of the hooks and of createWebViewClient run before
 * the subclass's own fields are initialised. The attach and detach hooks fire before the matching
 * WebView callbacks.
 */
package com.didi.dr.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import bridge.JsBridgeHelper;
import bridge.JsCallback;

import webclient.BridgeWebViewClient;

/**
 * 在原始 WebView 基础上，提供 JSBridge 的能力，即 JS 通信调用原生的能力
 */
public abstract class JSBridgeWebView extends WebView {

    /**
     * Set by initBridge during construction. The helper holds only a weak reference to this view,
     * so it does not keep the view from being collected.
     */
    public JsBridgeHelper jsBridgeHelper;

    public JsBridgeHelper getJsBridgeHelper() {
        return jsBridgeHelper;
    }

    public JSBridgeWebView(Context context) {
        super(context);
        initBridge();
    }

    public JSBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBridge();
    }

    public JSBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBridge();
    }

    public abstract void onJsBridgeInit();

    public abstract void onJsBridgeAttach();

    public abstract void onJsBridgeDetach();

    /**
     * Called from configureWebView while the view is still being constructed, so the returned
     * client cannot rely on subclass field values.
     */
    public abstract BridgeWebViewClient createWebViewClient();

    /**
     * 分发 JS 调用
     *
     * @param data JS 调用的消息
     */
    public abstract void dispatchMessage(String data, JsCallback jsCallback);

    @Override
    public void onAttachedToWindow() {
        onJsBridgeAttach();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        onJsBridgeDetach();
        super.onDetachedFromWindow();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        // Remote debugging follows the app's debuggable flag. This static setting applies to every
        // WebView in the process, not just this one.
        setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        setWebViewClient(createWebViewClient());
        // 移除 JS 禁用手机中部分功能接口
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * The order matters: the helper is created first, view and settings configuration follow, and
     * onJsBridgeInit runs last so it sees a configured view and an existing helper.
     */
    public final void initBridge() {
        jsBridgeHelper = new JsBridgeHelper(new WeakReference<>(this));
        configureWebView();
        configureSettings();
        onJsBridgeInit();
    }

    public final void configureSettings() {
        WebSettings webSettings = this.getSettings();
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
        }
        //设置插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8"); // 默认使用UTF-8进行渲染
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        // 启用HTML5的localStorage
        webSettings.setDomStorageEnabled(true);
        // Pages are loaded from the network rather than from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // 移除 JS 禁用手机中部分功能接口
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

}
