package com.didi.sdk.business.core.ai_assistant.record

/**
 * The assistant's voice input read from a [VoiceRecorder].
 */
class RecorderVoiceDataSource(private val recorder: VoiceRecorder) : VoiceDataSource {

    override fun open(): Boolean = recorder.start()

    override fun read(buffer: ByteArray): Int = recorder.read(buffer)

    override fun close() = recorder.stop()
}
