package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Opens the link of an action button, as UrlRouter does.
 */
public class ActionRouter {
    private static final ActionRouter INSTANCE = new ActionRouter();

    public static ActionRouter getInstance() {
        return INSTANCE;
    }

    public boolean openUrl(Context context, String url) {
        return UrlRouter.instance().openUrl(context, url);
    }
}
