package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordDurationListener {
    /** The length recorded so far, in whole seconds; told once a second while recording. */
    fun onAudioRecordDuration(seconds: Long)
}
