package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordConfig

/**
 * Starts the recording of the order being served and keeps it going longer for risky orders.
 */
object AudioRecordServingCacheManager {

    /** A serving recording runs at most four hours. */
    private const val MAX_DURATION_SECONDS = 4 * 60 * 60
    private const val UPLOAD_TIMEOUT_MILLIS = 60_000L
    private const val SCENE_DEFAULT = 0
    private const val RECORD_TYPE_SERVING = 1
    private const val RECORD_TYPE_EXTEND = 2
    private const val TYPE_EXTEND = "extend_record"

    /**
     * Starts recording for the reason [type]. While OneSdk audio records, the start waits for it
     * (and happens by itself then): false. Otherwise whether the recording runs.
     */
    fun beginRecord(type: String): Boolean {
        if (VoiceCollectHelper.tryStartRecord(type)) return false
        AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> beginRecord: $type")
        return AudioRecordService.getInstance()
            .startRecord(RecordConfig(type, SCENE_DEFAULT, RECORD_TYPE_SERVING, MAX_DURATION_SECONDS, UPLOAD_TIMEOUT_MILLIS))
    }

    /**
     * Keeps recording the order [oid] for [seconds] more: a running recording is lengthened,
     * otherwise a recording of that length starts.
     */
    fun addExtendDuration(oid: String, baseProductId: Int, seconds: Long) {
        val service = AudioRecordService.getInstance()
        val recording = service.isRecording()
        AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> extend recording of $oid ($baseProductId) by $seconds s, recording = $recording")
        if (recording) {
            service.extendRecord(seconds)
        } else {
            service.startRecord(RecordConfig(TYPE_EXTEND, SCENE_DEFAULT, RECORD_TYPE_EXTEND, seconds.toInt(), UPLOAD_TIMEOUT_MILLIS))
        }
    }
}
