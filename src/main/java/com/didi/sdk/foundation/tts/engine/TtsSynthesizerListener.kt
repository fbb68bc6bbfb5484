/*
 * Relays one task's speech-engine callbacks to two optional observers, a lifecycle callback and a
 * player listener, tagging each event with the same taskId. Start, finish, cancel and error go to
 * both, with the lifecycle callback notified first. Progress goes only to the lifecycle callback,
 * other engine events are ignored, and a null observer is skipped.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import tts.TaskLifecycleCallback
import tts.TtsLogger

class TtsSynthesizerListener(
    private val taskId: Int,
    private val listener: TtsPlayer.TtsListener?,
    private var lifecycleCallback: TaskLifecycleCallback?
) : SpeechSynthesizerListener {
    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onNewDataArrive(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray, b: Boolean
    ) {
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onDone(taskId)
        listener?.onDone(taskId)
    }

    override fun onSpeechProgressChanged(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray,
        len: Int
    ) {
        lifecycleCallback?.onProgress(taskId, bytes, len)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onStart(taskId)
        listener?.onStart(taskId)
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    /**
     * The player listener gets cancellation as onDone, so it cannot tell a cancelled task from a
     * finished one; only the lifecycle callback sees onCancel.
     */
    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onCancel(taskId)
        listener?.onDone(taskId)
    }

    override fun onError(
        speechSynthesizer: SpeechSynthesizer,
        speechError: SpeechError
    ) {
        // The error is logged with the task id before either observer is notified.
        TtsLogger.log("DSpeechSynthesizer->onError: $taskId~ $speechError")
        lifecycleCallback?.onError(taskId)
        listener?.onError(taskId)
    }
}
