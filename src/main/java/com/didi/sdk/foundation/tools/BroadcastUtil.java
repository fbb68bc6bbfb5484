package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.AppContextHolder;

/**
 * Broadcasts within the app: only the app's own receivers get them.
 */
public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    public static void sendBroadcast(String action) {
        Context context = AppContextHolder.getInstance().getAppContext();
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
