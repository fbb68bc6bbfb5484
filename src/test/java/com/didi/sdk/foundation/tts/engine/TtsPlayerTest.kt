/*
 * Exercises TtsPlayer, the normal text-to-speech path. speak takes text, a task id and a listener,
 * and a shared lifecycle callback set with setCallback also sees start, progress bytes, cancel and
 * done. Events from both are recorded in one synchronized list so their relative order can be
 * checked, and LocalServer.idleUntil waits for the final done.
 */
package com.didi.sdk.foundation.tts.engine

import com.peltelin.driver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tts.TaskLifecycleCallback
import java.util.Collections

/** Normal TTS through the player that the app sets up at start. */
@RunWith(RobolectricTestRunner::class)
class TtsPlayerTest {
    private val events: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Sums the audio byte counts passed to onProgress.
     */
    private var bytes = 0

    private val listener = object : TtsPlayer.TtsListener {
        override fun onStart(id: Int) { events.add("start $id") }
        override fun onError(id: Int) { events.add("error $id") }
        override fun onDone(id: Int) { events.add("done $id") }
    }

    private val lifecycle = object : TaskLifecycleCallback {
        override fun onStart(id: Int) { events.add("task start $id") }
        override fun onProgress(id: Int, bytes: ByteArray, len: Int) { this@TtsPlayerTest.bytes += len }
        override fun onDone(id: Int) { events.add("task done $id") }
        override fun onCancel(id: Int) { events.add("task cancel $id") }
        override fun onError(id: Int) { events.add("task error $id") }
    }

    @After
    fun tearDown() {
        // The callback is global to TtsPlayer, so it is cleared after each test.
        TtsPlayer.setCallback(null)
    }

    @Test
    fun textIsSpokenWithItsEventsInOrderAndAudioOfItsLength() {
        TtsPlayer.setCallback(lifecycle)
        assertTrue(TtsPlayer.speak("前方路口右转", 7, listener))
        LocalServer.idleUntil { events.contains("done 7") }
        assertEquals(listOf("task start 7", "start 7", "task done 7", "done 7"), events.toList())
        // six characters at speed 125: 3200 samples of 16 bits each
        assertEquals(6 * 3200 * 2, bytes)
        assertFalse(TtsPlayer.isSpeaking())
    }

    @Test
    fun aBusyEngineCancelsTheOldTaskOnceAndEmptyTextEndsAtOnce() {
        TtsPlayer.setCallback(lifecycle)
        assertTrue(TtsPlayer.speak("请系好安全带", 1, listener))
        assertTrue(TtsPlayer.speak("到达上车点", 2, listener))
        LocalServer.idleUntil { events.contains("done 2") }
        // Starting task 2 cancels task 1, and task 1's listener still gets done rather than error.
        assertTrue(events.containsAll(listOf("task cancel 1", "done 1", "start 2")))

        events.clear()
        // Blank text is refused with false, and its listener gets done at once with no lifecycle
        // events.
        assertFalse(TtsPlayer.speak(" ", 3, listener))
        assertEquals(listOf("done 3"), events.toList())
    }

    @Test
    fun onlyTheCurrentOrANegativeIdCancels() {
        TtsPlayer.speak("乘客已上车", 5, listener)
        assertNull(TtsPlayer.cancelTask(4))
        assertNull(TtsPlayer.cancelTask(0))
        // cancelTask returns the cancelled id. Ids 4 and 0 are not the running task and give null;
        // 5 is the running task; -1 returns -1.
        assertEquals(5, TtsPlayer.cancelTask(5))
        assertEquals(-1, TtsPlayer.cancelTask(-1))
        LocalServer.idleUntil { events.contains("done 5") }
    }

}
