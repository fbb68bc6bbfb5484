package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceProviderImpl
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordConfig

/**
 * The in-trip audio recorder: records the microphone to a file, reports its state, length and
 * errors to listeners, uploads each finished recording, and checks the microphone permission.
 */
interface AudioRecordService {

    /** Configures the recorder with the host app's context and managers. */
    fun init(config: AudioRecordServiceConfig)

    /** Configured, with a record context registered for it. */
    fun isAvailable(): Boolean

    fun isRecording(): Boolean

    /** Starts a recording; false (and an error to the listeners) when it can't start. */
    fun startRecord(config: RecordConfig): Boolean

    /** Stops the recording and uploads its file. */
    fun stopRecord()

    /** Lets the running recording go on at least [seconds] more from its present length. */
    fun extendRecord(seconds: Long)

    fun addAudioRecordStateListener(listener: AudioRecordStateListener)

    fun addAudioRecordErrorListener(listener: AudioRecordErrorListener)

    fun addAudioRecordDurationListener(listener: AudioRecordDurationListener)

    fun addAudioRecordUploadListener(listener: AudioRecordUploadListener)

    fun addMicPermissionChangedListener(listener: MicPermissionCheckCallback)

    fun triggerCheckMicPermission(@MicPermissionCheckScene scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?)

    fun requestMicPermission(@MicPermissionCheckScene scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?)

    companion object {
        /** Recording is not allowed now (logged out or no permission). */
        const val ERROR_NOT_ALLOWED = 1
        /** The service has no config or no record context. */
        const val ERROR_NOT_READY = 2
        /** The microphone could not be opened. */
        const val ERROR_INIT_FAILED = 5
        /** The microphone did not start. */
        const val ERROR_START_FAILED = 6
        /** Reading the microphone failed while recording. */
        const val ERROR_READ_FAILED = 7
        /** The recording file could not be written. */
        const val ERROR_FILE = 8
        /** The RECORD_AUDIO permission is not granted. */
        const val ERROR_NO_PERMISSION = 15

        @JvmStatic
        fun getInstance(): AudioRecordService = AudioRecordServiceProviderImpl.instance
    }
}
