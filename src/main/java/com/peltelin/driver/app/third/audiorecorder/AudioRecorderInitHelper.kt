package com.peltelin.driver.app.third.audiorecorder

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.peltelin.driver.app.HHDriverApplication
import java.lang.ref.WeakReference

/**
 * Sets up the in-trip recorder at the app's start: its context, the page on top and the app's
 * managers.
 */
object AudioRecorderInitHelper {

    private const val TAG = "AudioRecorder"

    private var topActivity: WeakReference<FragmentActivity>? = null

    fun init(app: HHDriverApplication) {
        app.registerActivityLifecycleCallbacks(TopActivityTracker)
        val bizManagers = AudioRecordServiceConfig.AudioRecordBizManagers(
            RecordOnlineStateManager, RecordOrderServingManager, RecordPassportManager,
            AudioRecordViewService(app), RecordTtsService, RecordUploader
        )
        AudioRecordService.getInstance().init(
            AudioRecordServiceConfig(app, app.isDebuggable(), { topActivity?.get() }, bizManagers)
        )
    }

    fun log(msg: String) {
        BusinessTracker.getInstance().info(TAG, msg)
    }

    private object TopActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (activity is FragmentActivity) topActivity = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (topActivity?.get() === activity) topActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
