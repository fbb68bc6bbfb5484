package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** Raw microphone audio: 16 kHz 16-bit mono PCM, handed to each listener while it listens. */
interface IVoiceDataSource {
    fun addListener(listener: DataListener)

    fun removeListener(listener: DataListener)

    fun interface DataListener {
        fun onData(data: ByteArray, len: Int)
    }
}
