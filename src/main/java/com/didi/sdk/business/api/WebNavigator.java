package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Opens web pages in the app's web screen, as UrlRouter does.
 */
public class WebNavigator {
    private static final WebNavigator INSTANCE = new WebNavigator();

    public static WebNavigator instance() {
        return INSTANCE;
    }

    public boolean openUrl(Context context, String url) {
        return UrlRouter.instance().openUrl(context, url);
    }
}
