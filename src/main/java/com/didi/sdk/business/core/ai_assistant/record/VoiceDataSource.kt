package com.didi.sdk.business.core.ai_assistant.record

/**
 * The assistant's spoken input: 16 kHz mono 16-bit PCM, read while open.
 */
interface VoiceDataSource {
    fun open(): Boolean

    /** Fills [buffer]; the count of bytes read, or a negative number when the source failed. */
    fun read(buffer: ByteArray): Int

    fun close()
}
