/*
 * Disables notifications through the NotificationManager shadow, then drives
 * requestNotificationPermission with and without a stored business id. A denial stores its
 * wall-clock time under notification_local_time in the permission_storage_control preferences.
 * Within 30 days of that time no new request is made. The test moves the stored time 31 days back
 * to make the next request due again.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.peltelin.driver.LocalServer;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.MockWebServer;

/** The notification permission is asked for at most once in 30 days after a denial. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionManagerTest {

    /**
     * The preferences file where the denial time is kept.
     */
    private static SharedPreferences storage() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("permission_storage_control", Context.MODE_PRIVATE);
    }

    /**
     * Answers the activity's request as denied, reusing its request code and permissions so the
     * result matches the request.
     */
    private static void deny(MainActivity main, ShadowActivity.PermissionsRequest request) {
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void asksWhenDueAndRecordsDenials() throws Exception {
        MockWebServer server = LocalServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // With notifications off, the app is in the state where asking applies.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // No business yet: nothing is asked.
        NotificationPermissionManager.requestNotificationPermission();
        // Still 0, the default, so no request and no denial were recorded.
        assertEquals(0, storage().getLong("notification_local_time", 0));

        // Storing a business_id in business_info is the only change before the home screen asks.
        app.getSharedPreferences("business_info", Context.MODE_PRIVATE).edit().putString("business_id", "1").commit();
        // The home screen asks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        deny(main, asked);
        long denied = storage().getLong("notification_local_time", 0);
        // The recorded time is the current clock, within 5 s of now.
        assertTrue(System.currentTimeMillis() - denied < 5000);

        // Within 30 days of the denial nothing is asked; after them it is asked again.
        NotificationPermissionManager.requestNotificationPermission();
        // The same request object means no new request was made.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        // 31 days is 31*24*3600*1000 = 2,678,400,000 ms, which exceeds the int range. The 31L
        // literal keeps the product in long arithmetic.
        storage().edit().putLong("notification_local_time", denied - 31L * 24 * 3600 * 1000).commit();
        NotificationPermissionManager.requestNotificationPermission();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(asked, again);
        deny(main, again);
        // The second denial records a time no earlier than the first.
        assertTrue(storage().getLong("notification_local_time", 0) >= denied);
        server.shutdown();
    }
}
