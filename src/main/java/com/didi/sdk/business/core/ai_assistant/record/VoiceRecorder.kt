package com.didi.sdk.business.core.ai_assistant.record

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * Records the assistant's spoken input from the microphone as 16 kHz mono 16-bit PCM.
 */
class VoiceRecorder private constructor() {

    private var record: AudioRecord? = null

    /** Opens and starts the microphone; false when it can't. */
    fun start(): Boolean {
        if (record != null) return true
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        if (minBuffer <= 0) return false
        val created = try {
            AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE, CHANNEL, ENCODING, minBuffer * 2)
        } catch (e: RuntimeException) {
            return false
        }
        if (created.state != AudioRecord.STATE_INITIALIZED) {
            created.release()
            return false
        }
        created.startRecording()
        if (created.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            created.release()
            return false
        }
        record = created
        return true
    }

    fun read(buffer: ByteArray): Int = record?.read(buffer, 0, buffer.size) ?: -1

    fun stop() {
        record?.apply {
            stop()
            release()
        }
        record = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT

        /** A recorder, or null when the factory says no recording is possible now. */
        fun create(factory: AIAssistantAudioSourceFactory): VoiceRecorder? =
            if (factory.isRecordingAvailable()) VoiceRecorder() else null
    }
}
