/*
 * Builds TestBiz before the factory, then checks that recording is available and that the created
 * voice source opens and fills a 640-byte buffer completely.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.TestBiz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AIAssistantAudioSourceFactoryTest {

    @Test
    fun givesAVoiceSourceThatReadsTheMicrophone() {
        TestBiz()
        val factory = AIAssistantAudioSourceFactory()
        assertTrue(factory.isRecordingAvailable())

        val source = factory.createVoiceDataSource()!!
        assertTrue(source.open())
        val buffer = ByteArray(640)
        assertEquals(640, source.read(buffer))
        source.close()
        // After close, read returns -1 instead of data.
        assertEquals(-1, source.read(buffer))
    }
}
