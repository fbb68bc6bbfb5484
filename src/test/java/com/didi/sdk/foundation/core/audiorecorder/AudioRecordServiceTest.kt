/*
 * Runs the audio record service end to end against TestBiz's fake microphone and a local server
 * that receives the upload. One listener object turns each state, error, duration and upload event
 * into a string in events, so the tests can assert on what was reported and in which order. signIn
 * stores a user and a driver id before each test. tearDown stops any recording, resets the user
 * and shuts the server.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.os.Looper
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.StickyAudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordConfig
import com.peltelin.driver.LocalServer
import gd0.SessionHolder
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AudioRecordServiceTest {

    private val service = AudioRecordService.getInstance()
    private val events = mutableListOf<String>()
    private val server = LocalServer.start()

    private val listener = object : AudioRecordStateListener, AudioRecordErrorListener,
        AudioRecordDurationListener, AudioRecordUploadListener {
        override fun onAudioRecordStart() { events += "start" }
        override fun onAudioRecordStop() { events += "stop" }
        override fun onAudioRecordPause() { events += "pause" }
        override fun onAudioRecordResume() { events += "resume" }
        override fun onAudioRecordError(errNo: Int) { events += "error $errNo" }
        override fun onAudioRecordDuration(seconds: Long) { events += "duration" }
        override fun onUploadSuccess(filePath: String) { events += "uploaded" }
        override fun onUploadFailed(filePath: String) { events += "upload failed" }
    }

    private fun listen() {
        service.addAudioRecordStateListener(listener)
        service.addAudioRecordErrorListener(listener)
        service.addAudioRecordDurationListener(listener)
        service.addAudioRecordUploadListener(listener)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun signIn() {
        // Driver id 7 is the one the upload names, both as user_id and in the file name
        // record_7_<id>.pcm.
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(260, "key")
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_info", 0).edit().putLong("driver_id", 7).commit()
    }

    @After
    fun tearDown() {
        service.stopRecord()
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(0, "")
        server.shutdown()
    }

    @Test
    fun recordsToFileStopsAndUploads() {
        // Built for its side effects: a granted microphone and the fake audio source.
        TestBiz()
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"))
        listen()
        assertTrue(service.isAvailable())

        assertTrue(service.startRecord(RecordConfig("order_start", 0, 1, 60, 1000)))
        assertTrue(service.isRecording())
        idle()
        var sticky = 0
        // A sticky listener added during a recording hears the start at once, so sticky is already
        // 1 without idling.
        service.addAudioRecordStateListener(object : StickyAudioRecordStateListener {
            override fun onAudioRecordStart() { sticky++ }
            override fun onAudioRecordStop() {}
            override fun onAudioRecordPause() {}
            override fun onAudioRecordResume() {}
        })
        assertEquals(1, sticky)
        // TestBiz yields one second of audio per 100 ms, so 300 ms gives about three seconds,
        // enough for a duration of at least 1.
        Thread.sleep(300)
        service.stopRecord()
        assertFalse(service.isRecording())

        val upload = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/audio/record/upload", upload.path)
        val text = upload.body.readUtf8()
        val form = form(text)
        assertTrue(Regex("filename=\"record_7_[^\"]+\\.pcm\"").containsMatchIn(text))
        val seconds = form.getValue("duration").toLong()
        assertTrue(seconds >= 1)
        // A second of audio is 32000 bytes. The fake bytes 0 to 6 each read back as one character,
        // so the string length equals the byte count.
        assertEquals(seconds, form.getValue("file").length / 32000L)
        assertEquals("7", form["user_id"])
        assertEquals("record_in_trip", form["caller"])
        LocalServer.idleUntil { events.contains("uploaded") }
        // distinct() folds repeated duration ticks into one entry and keeps the order in which
        // each kind of event first appeared.
        assertEquals(listOf("start", "duration", "stop", "uploaded"), events.distinct())
    }

    @Test
    fun stopsAtItsLongestLengthUnlessExtended() {
        TestBiz()
        server.enqueue(MockResponse().setBody("{\"errno\":5,\"errmsg\":\"busy\"}"))
        listen()
        service.startRecord(RecordConfig("extend_record", 0, 2, 1, 1000))
        // With no stopRecord call the recording ends by itself. The upload then reports duration 3
        // and takes record_type from the config's third argument.
        service.extendRecord(3)

        val form = form(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
        LocalServer.idleUntil { events.contains("upload failed") }
        assertFalse(service.isRecording())
        assertEquals("3", form["duration"])
        assertEquals("2", form["record_type"])
    }

    @Test
    fun startFailsWithoutPermissionOrLogin() {
        val biz = TestBiz()
        listen()
        biz.denyMic()
        assertFalse(service.startRecord(RecordConfig("order_start", 0, 1, 60, 1000)))
        biz.grantMic()
        // The microphone is granted again, so this start fails only because of the reset user
        // info, giving ERROR_NOT_ALLOWED.
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(0, "")
        assertFalse(service.startRecord(RecordConfig("order_start", 0, 1, 60, 1000)))
        idle()

        assertFalse(service.isRecording())
        assertEquals(listOf("error ${AudioRecordService.ERROR_NO_PERMISSION}", "error ${AudioRecordService.ERROR_NOT_ALLOWED}"), events)
        // No answer was queued, and a count of zero requests shows that neither failed start
        // reached the server.
        assertEquals(0, server.requestCount)
    }

    /**
     * form splits the body on its first line, the multipart boundary, and maps each part's name to
     * the text after its blank line, minus the trailing CRLF. Parts with no name=, such as the
     * empty lead part and the closing one, are dropped. find takes the first match, so a header
     * that gives name before filename yields that name.
     */
    companion object {
        /** The fields of a multipart form by name. */
        fun form(text: String): Map<String, String> = text.split(text.substringBefore("\r\n")).mapNotNull { part ->
            Regex("name=\"(\\w+)\"").find(part)?.let { it.groupValues[1] to part.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
        }.toMap()
    }
}
