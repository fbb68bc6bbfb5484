package com.didi.sdk.foundation.core.audiorecorder

import android.util.Log

/**
 * The recorder module's log, under the tag "AudioRecord".
 */
class AudioRecordLogger {

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun logi(msg: String, throwable: Throwable?) {
        Log.i(TAG, msg, throwable)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun error(msg: String, throwable: Throwable?) {
        Log.e(TAG, msg, throwable)
    }

    private companion object {
        const val TAG = "AudioRecord"
    }
}
