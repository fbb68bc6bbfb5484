/*
 * Asks the user for notification permission on Android 13 (TIRAMISU) and later, only when the
 * business is enabled and notifications are off. After a denial it waits 30 days before asking
 * again. The denial time is kept in a preferences store through localNotificationTime, which
 * survives restarts and gates each later request.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.BusinessInfoProvider
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.StorageServiceLoader
import com.didi.sdk.foundation.tools.NotificationUtil

object NotificationPermissionManager {

    const val TAG = "MainPermissionManager -> "
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"

    private val permissionStorage = StorageServiceLoader.get()
        .getPreferences("permission_storage_control") // 硬盘存储仓

    /**
     * Reads and writes go straight to the preferences store; 0 means no denial has been recorded.
     */
    private var localNotificationTime: Long
        get() = permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0L)
        set(value) {
            permissionStorage.putLong(KEY_TIME_NOTIFICATION, value)
        }

    // 过期周期
    private const val EXPIRED_DURATION_NOTIFICATION: Long = 30 * 24 * 3600 * 1000L

    @JvmStatic
    fun requestNotificationPermission() {
        // The runtime notification permission exists only from API 33, so earlier versions never
        // prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (!BusinessInfoProvider.getInstance().isEnabled()) {
            return
        }
        if (NotificationUtil.isNotificationEnabled()) {
            return
        }
        val currTime = System.currentTimeMillis()
        val localTime = localNotificationTime
        // For example, after a denial at time T, a call 29 days later returns here, while one 30
        // or more days later asks again. A stored 0 always lets the request through.
        if (localTime > 0 && currTime - localTime < EXPIRED_DURATION_NOTIFICATION) {
            return
        }

        PermissionService.getInstance()
            .request(PermissionService.getInstance()
                .getPermissionTypes()
                .notification(), object : PermissionApi.Callback {
                override fun onPermissionDenied(result: PermissionApi.Result?) {
                    // Only a denial is recorded. After a grant, later calls stop at the
                    // isNotificationEnabled check instead.
                    localNotificationTime = System.currentTimeMillis()
                    BusinessTracker.getInstance()
                        .info(TAG, "notification permission：onPermissionDenied")
                }

                override fun onPermissionGranted(result: PermissionApi.Result?) {
                    BusinessTracker.getInstance()
                        .info(TAG, "notification permission：onPermissionGranted")
                }
            })
    }
}
