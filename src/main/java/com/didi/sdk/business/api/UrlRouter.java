/*
 * Reads the link's scheme to choose a target: http and https open the in-app web screen with the
 * link as an extra, and any other scheme gets a system view intent. A context that is not an
 * activity adds the new-task flag, and a missing handler is reported as false instead of thrown.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;

/**
 * Opens a link: web pages in the app's web screen, other schemes by the system.
 */
public class UrlRouter {
    public static final String EXTRA_URL = "url";
    private static final UrlRouter INSTANCE = new UrlRouter();

    public static UrlRouter instance() {
        return INSTANCE;
    }

    /**
     * False when the link is empty or nothing can open it.
     */
    public boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Intent intent;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            intent = new Intent(context, HybridActivity.class).putExtra(EXTRA_URL, url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
