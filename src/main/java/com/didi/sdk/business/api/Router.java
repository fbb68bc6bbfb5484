package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The host's link router: opens a link from any context through the app's UrlRouter.
 */
public class Router {
    private static final Router INSTANCE = new Router();

    public static Router getRouter() {
        return INSTANCE;
    }

    /**
     * False when the link is empty or nothing can open it.
     */
    public boolean openUrl(Context context, String url) {
        return UrlRouter.instance().openUrl(context, url);
    }
}
