/*
 * Asks NotificationManagerCompat, using the app context from AppContextHolder, whether this app's
 * notifications are allowed; the answer is read on each call and not cached.
 */
package com.didi.sdk.foundation.tools;

import androidx.core.app.NotificationManagerCompat;

import com.didi.sdk.business.api.AppContextHolder;

/**
 * Whether the app may show notifications.
 */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppContextHolder.getInstance().getAppContext())
                .areNotificationsEnabled();
    }
}
