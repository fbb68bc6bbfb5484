/*
 * Told of record start, stop, pause and resume, with no arguments.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordStateListener {
    fun onAudioRecordStart()

    fun onAudioRecordStop()

    fun onAudioRecordPause()

    fun onAudioRecordResume()
}
