/*
 * Exercises TtsPlaybackCoordinator, which plays streamed text pieces as one task and gives way to
 * normal TTS tasks. Each test records listener callbacks as strings in a synchronized list,
 * because they can arrive from other threads, and LocalServer.idleUntil waits for the awaited
 * event. Normal tasks are started and completed by id; while one is open, streams are stopped and
 * new ones refused.
 */
package com.didi.sdk.foundation.tts.engine

import com.peltelin.driver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tts.TtsListener
import java.util.Collections

/** Streaming TTS and its give-way to normal tasks. */
@RunWith(RobolectricTestRunner::class)
class TtsPlaybackCoordinatorTest {
    private val events: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val listener = object : TtsListener {
        override fun onStart(taskId: Int) { events.add("start $taskId") }
        override fun onDone(taskId: Int) { events.add("done $taskId") }
        override fun onError(taskId: Int, code: Int) { events.add("error $taskId $code") }
    }

    @After
    fun tearDown() {
        // StreamTtsController is shared across tests, so any stream still open is stopped here.
        StreamTtsController.stopAll()
    }

    @Test
    fun aStreamSpeaksItsPiecesAndEndsAfterFinish() {
        val id = TtsPlaybackCoordinator.startStreamTask("您好，", false, "s1", "u1", listener)
        TtsPlaybackCoordinator.appendStreamText(id, "我是助手")
        TtsPlaybackCoordinator.finishStreamTask(id)
        LocalServer.idleUntil { events.contains("done $id") }
        // Pieces appended to one stream produce a single start and done, not one pair per piece.
        assertEquals(listOf("start $id", "done $id"), events.toList())
    }

    @Test
    fun aNormalTaskStopsStreamsAndRefusesThemUntilItCompletes() {
        val id = TtsPlaybackCoordinator.startStreamTask("这是一段回答", false, "s1", "u1", listener)
        TtsPlaybackCoordinator.startNormalTask(11)
        assertTrue(events.contains("error $id ${StreamTtsController.ERROR_STOPPED}"))
        assertTrue(TtsPlaybackCoordinator.isBusy())
        // While normal task 11 is open, a new stream gets the blocked code instead of an id.
        assertEquals(TtsPlaybackCoordinator.STREAM_PLAY_BLOCKED,
            TtsPlaybackCoordinator.startStreamTask("再说", false, "s1", "u1", listener))

        // Completing an id that is not the open task leaves the coordinator busy.
        TtsPlaybackCoordinator.completeNormalTask(10)
        assertTrue(TtsPlaybackCoordinator.isBusy())
        TtsPlaybackCoordinator.completeNormalTask(11)
        assertFalse(TtsPlaybackCoordinator.isBusy())
    }

    @Test
    fun textForAStreamWhileThePlayerSpeaksRejectsTheStream() {
        // A stream may start with no text. Here it fails only when text arrives while TtsPlayer is
        // speaking.
        val id = TtsPlaybackCoordinator.startStreamTask(null, false, "s3", "u1", listener)
        val player = object : TtsPlayer.TtsListener {
            override fun onStart(id: Int) {}
            override fun onError(id: Int) {}
            override fun onDone(id: Int) { events.add("player done $id") }
        }
        TtsPlayer.speak("前方有测速摄像", 30, player)
        TtsPlaybackCoordinator.appendStreamText(id, "稍后再说")
        assertEquals("error $id ${StreamTtsController.ERROR_REJECTED}", events[0])
        // The player task is cancelled and its done awaited, so it does not keep speaking into
        // later tests.
        TtsPlayer.cancelTask(30)
        LocalServer.idleUntil { events.contains("player done 30") }
    }
}
