/*
 * Runs VoiceAssistantHelper recognition on one task while Robolectric holds the main looper
 * paused, with VoiceRecognizer's hear feeding in words. Each callback becomes one line in events.
 * In each dispatch the fourth argument acts as the priority and the fifth as the run's time in
 * milliseconds, as the timings below bear out.
 */
package com.peltelin.driver.order_serving.voiceassistant

import android.os.Looper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voice.VoiceRecognizer
import java.time.Duration

/** Recognition runs of the in-trip voice assistant: words heard, time, priorities, cancel and release. */
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantHelperTest {
    private val events = ArrayList<String>()
    private val callback = object : IAssistantRecognizeCallback {
        override fun onRecognizeResult(timestamp: Long, processId: String?, index: Int, text: String?) {
            events.add("result $processId $index $text")
        }
        override fun onRecognizeError(timestamp: Long, processId: String?, code: Int) {
            events.add("error $processId $code")
        }
        override fun onRecognizeCancel(timestamp: Long, processId: String?) {
            events.add("cancel $processId")
        }
    }
    /**
     * A result's index is the position in this list of the phrase that the heard words contain.
     */
    private val phrases = listOf("接单", "取消")

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aRunEndsWhenItsTimeIsUpAndAHigherPriorityReplacesIt() {
        val task = VoiceAssistantHelper.createRecognizeTask(callback)
        // Nav has the same priority as the running order run, so it is refused with ERR_BUSY.
        // Safety's priority 5 then cancels order and takes over.
        VoiceAssistantHelper.dispatchRecognizeTask(task, 1, "order", 1, 3000, 0, phrases)
        VoiceAssistantHelper.dispatchRecognizeTask(task, 2, "nav", 1, 3000, 0, phrases)
        VoiceAssistantHelper.dispatchRecognizeTask(task, 3, "safety", 5, 1000, 0, phrases)
        // After safety's 1000 ms pass with nothing heard, it ends with index -1 and null text.
        idle(1000)
        assertEquals(listOf("error nav ${AssistantRecognizeTask.ERR_BUSY}", "cancel order", "result safety -1 null"), events)
        idle(3000)
        // The cancelled order run's 3000 ms timer gives no later callback.
        assertEquals(3, events.size)
    }

    @Test
    fun wordsHeardEndARunWithThePhraseTheyHold() {
        val task = VoiceAssistantHelper.createRecognizeTask(callback)
        VoiceAssistantHelper.dispatchRecognizeTask(task, 1, "order", 1, 3000, 0, phrases)
        // These words contain the phrase at index 1, so the run ends with that index and the full
        // heard text.
        VoiceRecognizer.getInstance().hear("请帮我取消")
        idle(0)
        VoiceAssistantHelper.dispatchRecognizeTask(task, 2, "nav", 1, 3000, 0, phrases)
        VoiceRecognizer.getInstance().hear("你好")
        idle(0)
        // No run is active here, because nav already ended at -1 on words holding neither phrase,
        // so nothing is reported.
        VoiceRecognizer.getInstance().hear("接单")
        // the phrase that fits best is the longest one the words hold
        VoiceAssistantHelper.dispatchRecognizeTask(task, 3, "pick", 1, 3000, 0, listOf("accept", "don't accept"))
        // Both phrases occur in these words, and index 1 wins as the longer one.
        VoiceRecognizer.getInstance().hear("don't accept")
        idle(3000)
        assertEquals(listOf("result order 1 请帮我取消", "result nav -1 你好", "result pick 1 don't accept"), events)
    }

    @Test
    fun cancelAndReleaseEndRuns() {
        val task = VoiceAssistantHelper.createRecognizeTask(callback)
        VoiceAssistantHelper.dispatchRecognizeTask(task, 1, "a", 1, 1000, 0, phrases)
        // With false, run a ends silently; with true, as for b, onRecognizeCancel fires.
        VoiceAssistantHelper.cancelRecognize(task, false)
        VoiceAssistantHelper.dispatchRecognizeTask(task, 2, "b", 1, 1000, 0, phrases)
        VoiceAssistantHelper.cancelRecognize(task, true)
        // A list holding only null and blank phrases fails as empty.
        VoiceAssistantHelper.dispatchRecognizeTask(task, 3, "c", 1, 1000, 0, listOf(null, " "))
        VoiceAssistantHelper.releaseRecognizeTask(task)
        VoiceAssistantHelper.dispatchRecognizeTask(task, 4, "d", 1, 1000, 0, phrases)
        // A null task is ignored for dispatch and cancel and adds no event.
        VoiceAssistantHelper.dispatchRecognizeTask(null, 5, "e", 1, 1000, 0, phrases)
        VoiceAssistantHelper.cancelRecognize(null, true)
        idle(2000)
        assertEquals(listOf("cancel b", "error c ${AssistantRecognizeTask.ERR_EMPTY_LIST}",
            "error d ${AssistantRecognizeTask.ERR_RELEASED}"), events)
    }
}
