/*
 * Sets up a fake microphone for the audio record tests: constructing it grants RECORD_AUDIO and
 * installs an audio source, and denyMic and grantMic flip the permission later.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.Manifest
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** A microphone, granted to the app, that gives one second of audio every 100 ms. */
class TestBiz {
    val app: Application = RuntimeEnvironment.getApplication()

    init {
        grantMic()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Sleeps sizeInBytes/320 ms, so 32000 bytes, one second of audio, take 100 ms.
                Thread.sleep(sizeInBytes / 320L)
                // Fills the buffer with values 0 to 6, each a single UTF-8 character when the
                // upload body is read back.
                for (i in offsetInBytes until offsetInBytes + sizeInBytes) audioData[i] = (i % 7).toByte()
                return sizeInBytes
            }
        })
    }

    fun denyMic() = shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)

    fun grantMic() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
}
