package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordErrorListener {
    /** errNo: one of AudioRecordService's ERROR_ codes. */
    fun onAudioRecordError(errNo: Int)
}
