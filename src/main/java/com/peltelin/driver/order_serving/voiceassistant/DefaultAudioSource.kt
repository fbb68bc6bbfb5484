/*
 * Records the microphone on a background thread for as long as at least one listener is
 * registered, and hands each chunk it reads to the listeners. Adding the first listener starts the
 * thread. Removing the last one interrupts the thread and forgets it. The thread then releases the
 * recorder.
 */
package com.peltelin.driver.order_serving.voiceassistant

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import voice.VoiceService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The microphone as a voice data source: it records while anyone listens and hands each buffer
 * to every listener.
 */
class DefaultAudioSource private constructor() : IVoiceDataSource {
    companion object {
        private const val SAMPLE_RATE = 16000
        /**
         * The single shared source; getInstance hands it out only when VoiceService reports that
         * voice is available.
         */
        private val INSTANCE = DefaultAudioSource()

        /** The source, or null when the device has no 16 kHz microphone input. */
        @JvmStatic
        fun getInstance(): IVoiceDataSource? = if (VoiceService.getInstance().isAvailable) INSTANCE else null
    }

    /**
     * A copy-on-write list lets the recording thread iterate over the listeners while other
     * threads add or remove them. A listener removed during an iteration can still get that one
     * chunk.
     */
    private val listeners = CopyOnWriteArrayList<IVoiceDataSource.DataListener>()
    /**
     * Non-null while a recording thread has been started for the current set of listeners; guarded
     * by the synchronized methods.
     */
    private var thread: Thread? = null

    @Synchronized
    override fun addListener(listener: IVoiceDataSource.DataListener) {
        // addIfAbsent ignores duplicates, so a listener registered twice still gets each chunk
        // only once and needs only one removal.
        listeners.addIfAbsent(listener)
        if (thread == null) {
            // A daemon thread, so it does not keep the process alive.
            thread = Thread(::record, "voice-source").apply { isDaemon = true; start() }
        }
    }

    @Synchronized
    override fun removeListener(listener: IVoiceDataSource.DataListener) {
        listeners.remove(listener)
        // Only the last removal stops recording; removing a listener that was never added can also
        // stop it, if the list is then empty.
        if (listeners.isEmpty()) {
            thread?.interrupt()
            thread = null
        }
    }

    @SuppressLint("MissingPermission")
    private fun record() {
        // getMinBufferSize returns a negative error code when it fails; coerceAtLeast(3200) turns
        // that into 3200 as well.
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // If the recorder cannot be built, the thread ends without recording.
        val recorder = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size.coerceAtLeast(3200))
        } catch (e: RuntimeException) {
            return
        }
        try {
            recorder.startRecording()
            // 3200 bytes at 16000 samples per second, 16-bit mono, is 1600 samples, which is 100
            // ms of audio per read.
            val buffer = ByteArray(3200)
            // AudioRecord.read does not respond to interrupts, so the interrupt flag is checked
            // after each read returns.
            while (!Thread.currentThread().isInterrupted) {
                val n = recorder.read(buffer, 0, buffer.size)
                if (n > 0) {
                    // Each chunk is a new array of exactly n bytes, so the next read into the
                    // buffer cannot change data already handed out. All listeners get the same
                    // array.
                    val data = buffer.copyOf(n)
                    listeners.forEach { it.onData(data, n) }
                } else {
                    // When a read returns nothing or an error, the loop waits 20 ms instead of
                    // spinning. An interrupt during this wait ends the loop.
                    Thread.sleep(20)
                }
            }
        } catch (e: InterruptedException) {
            // stopped: no one listens any more
        } catch (e: RuntimeException) {
            // the microphone could not be read
        } finally {
            // The recorder is released on every exit from the loop, whether normal or by
            // exception.
            recorder.release()
        }
    }
}
