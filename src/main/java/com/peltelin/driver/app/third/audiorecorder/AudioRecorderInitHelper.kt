/*
 * Wires the in-trip recorder once at startup. It builds the business managers from this package's
 * objects plus a view service bound to the application. It then initializes AudioRecordService
 * with the app, its debuggable flag, and a lambda that looks up the current activity on each call.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.peltelin.driver.app.HHDriverApplication

/**
 * Sets up the in-trip recorder at the app's start: its context, the page on top and the app's
 * managers.
 */
object AudioRecorderInitHelper {

    private const val TAG = "AudioRecorder"

    fun init(app: HHDriverApplication) {
        val bizManagers = AudioRecordServiceConfig.AudioRecordBizManagers(
            RecordOnlineStateManager, RecordOrderServingManager, RecordPassportManager,
            AudioRecordViewService(app), RecordTtsService, RecordUploader
        )
        AudioRecordService.getInstance().init(
            AudioRecordServiceConfig(app, app.isDebuggable(), { AppContextHolder.getInstance().currentActivity }, bizManagers)
        )
    }

    /**
     * Writes an info line to the business tracker under the AudioRecorder tag.
     */
    fun log(msg: String) {
        BusinessTracker.getInstance().info(TAG, msg)
    }
}
