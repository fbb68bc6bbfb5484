package com.didi.sdk.foundation.core.audiorecorder

import android.os.Looper
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.StickyAudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioRecordServiceTest {

    private val service = AudioRecordService.getInstance()
    private val events = mutableListOf<String>()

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

    @After
    fun tearDown() = service.stopRecord()

    @Test
    fun recordsToFileStopsAndUploads() {
        val biz = TestBiz()
        listen()
        assertTrue(service.isAvailable())

        assertTrue(service.startRecord(RecordConfig("order_start", 0, 1, 60, 1000)))
        assertTrue(service.isRecording())
        idle()
        var sticky = 0
        service.addAudioRecordStateListener(object : StickyAudioRecordStateListener {
            override fun onAudioRecordStart() { sticky++ }
            override fun onAudioRecordStop() {}
            override fun onAudioRecordPause() {}
            override fun onAudioRecordResume() {}
        })
        assertEquals(1, sticky)
        Thread.sleep(300)
        service.stopRecord()
        assertFalse(service.isRecording())

        val (url, params) = biz.awaitUpload()
        idle()
        assertEquals("http://127.0.0.1:8765/audio/record/upload", url)
        val file = File(params["file"] as String)
        assertTrue(file.name.startsWith("record_u1_"))
        assertTrue(file.length() >= 32000)
        assertEquals(file.length() / 32000, params["duration"])
        assertEquals("u1", params["user_id"])
        assertEquals("record_in_trip", params["caller"])
        assertEquals(listOf("start", "duration", "stop", "uploaded"), events.distinct())
    }

    @Test
    fun stopsAtItsLongestLengthUnlessExtended() {
        val biz = TestBiz()
        biz.uploader.response = null
        listen()
        service.startRecord(RecordConfig("extend_record", 0, 2, 1, 1000))
        service.extendRecord(3)

        val (_, params) = biz.awaitUpload()
        idle()
        assertFalse(service.isRecording())
        assertEquals(3L, params["duration"])
        assertEquals(2, params["record_type"])
        assertTrue(events.contains("upload failed"))
    }

    @Test
    fun startFailsWithoutPermissionOrLogin() {
        val biz = TestBiz()
        listen()
        biz.denyMic()
        assertFalse(service.startRecord(RecordConfig("order_start", 0, 1, 60, 1000)))
        biz.grantMic()
        biz.passport.logout = true
        assertFalse(service.startRecord(RecordConfig("order_start", 0, 1, 60, 1000)))
        idle()

        assertFalse(service.isRecording())
        assertEquals(listOf("error ${AudioRecordService.ERROR_NO_PERMISSION}", "error ${AudioRecordService.ERROR_NOT_ALLOWED}"), events)
        assertTrue(biz.uploader.calls.isEmpty())
    }
}
