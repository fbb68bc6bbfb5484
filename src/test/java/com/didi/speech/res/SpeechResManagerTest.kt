/*
 * Runs the speech resource manager against a local mock HTTP server that serves only the TTS voice
 * file and answers every other path with 404. One test waits for a missing voice to be downloaded
 * and then reads it back with its MD5. The other shows that a 404 leaves no file and that an
 * unknown name sends no request at all.
 */
package com.didi.speech.res

import com.peltelin.driver.LocalServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

/** Speech resources: downloaded from the app's server when missing, then found by type. */
@RunWith(RobolectricTestRunner::class)
class SpeechResManagerTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = LocalServer.start()
        // Only the exact voice path gets a body, so any other resource download in these tests
        // fails with 404.
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/speech/res/tts_voice.dat" -> MockResponse().setBody("voice-model")
                else -> MockResponse().setResponseCode(404)
            }
        })
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aMissingResourceIsDownloadedAndThenFound() {
        val res = SpeechResManager.instance
        assertFalse(File(res.getTtsRes("tts_voice").path).exists())
        // Polling passes false, and the final request count of 1 shows that these lookups, like
        // the one after the file exists, start no further fetch.
        LocalServer.idleUntil { File(res.getTtsRes("tts_voice", false).path).exists() }
        val found = res.getTtsRes("tts_voice")
        assertEquals("voice-model", File(found.path).readText())
        // 32 characters is the length of a hex-encoded MD5 digest.
        assertEquals(32, found.md5?.length)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedOrUnlistedDownloadLeavesNoFile() {
        val res = SpeechResManager.instance
        res.getAssistantRes("assistant_wakeup")
        assertEquals("/speech/res/assistant_wakeup.bin", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        res.getAssistantRes("no_such_res")
        // Gives a request for the unknown name time to reach the server before the count is
        // checked.
        Thread.sleep(200)
        assertEquals("", res.getAssistantRes("assistant_wakeup", false).path)
        assertEquals(1, server.requestCount)
    }
}
