/*
 * Reports which recording backends can be used and creates voice data sources. Each availability
 * check turns any exception from its service into false.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import voice.VoiceService

class AIAssistantAudioSourceFactory {

    fun isVoiceSourceAvailable(): Boolean {
        return runCatching {
            VoiceService.getInstance().isAvailable()
        }.getOrDefault(false)
    }

    fun createVoiceDataSource(): VoiceDataSource? {
        // Returns null when VoiceRecorder.create yields null, otherwise wraps the recorder in
        // RecorderVoiceDataSource.
        return VoiceRecorder.create(this)
            ?.let(::RecorderVoiceDataSource)
    }

    fun isRecordingAvailable(): Boolean {
        val audioRecordAvailable = runCatching {
            AudioRecordService.getInstance().isAvailable()
        }.getOrDefault(false)

        // True when either backend is available.
        return audioRecordAvailable || isVoiceSourceAvailable()
    }
}
