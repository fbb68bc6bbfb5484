package com.peltelin.driver.order_serving.voiceassistant.task

import android.os.Handler
import android.os.Looper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import voice.VoiceRecognizer

/**
 * One recognition task of the voice assistant. A run listens for its time; a run of a higher
 * priority replaces the running one (whose callback hears of the cancel), any other is refused
 * while one runs. The first words that the voice SDK's recogniser hears end the run with the index
 * of the first phrase of the list they hold (-1 when none) and the words; a run whose time is up
 * ends with nothing heard (index -1). Everything happens on the main thread.
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback) : IAssistantRecognizeTask {
    companion object {
        const val ERR_NOT_INIT = 1
        const val ERR_RELEASED = 2
        const val ERR_BUSY = 3
        const val ERR_EMPTY_LIST = 4
    }

    private class Run(val timestamp: Long, val processId: String?, val priority: Int, val phrases: List<String?>)

    private val handler = Handler(Looper.getMainLooper())
    private var initialized = false
    private var released = false
    private var running: Run? = null
    private val timeout = Runnable { finish(-1, null) }
    private val listener = VoiceRecognizer.Listener { words -> handler.post { heard(words) } }

    fun init(): IAssistantRecognizeTask {
        initialized = true
        return this
    }

    override fun startRecognize(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?,
    ) {
        val refusal = when {
            released -> ERR_RELEASED
            !initialized -> ERR_NOT_INIT
            recognitionList.isNullOrEmpty() || recognitionList.all { it.isNullOrBlank() } -> ERR_EMPTY_LIST
            running.let { it != null && it.priority >= priority } -> ERR_BUSY
            else -> 0
        }
        if (refusal != 0) {
            callback.onRecognizeError(timestamp, processId, refusal)
            return
        }
        cancel(true)
        running = Run(timestamp, processId, priority, recognitionList.orEmpty())
        VoiceRecognizer.getInstance().startListening(listener)
        handler.postDelayed(timeout, recognizeTime.coerceAtLeast(0).toLong())
    }

    override fun cancel(needCallback: Boolean) {
        val run = running ?: return
        running = null
        handler.removeCallbacks(timeout)
        VoiceRecognizer.getInstance().stopListening(listener)
        if (needCallback) callback.onRecognizeCancel(run.timestamp, run.processId)
    }

    override fun release() {
        cancel(false)
        released = true
    }

    private fun heard(words: String) {
        val run = running ?: return
        val fits = run.phrases.withIndex().filter { !it.value.isNullOrBlank() && words.contains(it.value!!, ignoreCase = true) }
        finish(fits.maxByOrNull { it.value!!.length }?.index ?: -1, words)
    }

    private fun finish(index: Int, text: String?) {
        val run = running ?: return
        running = null
        handler.removeCallbacks(timeout)
        VoiceRecognizer.getInstance().stopListening(listener)
        callback.onRecognizeResult(run.timestamp, run.processId, index, text)
    }
}
