package com.didi.sdk.foundation.tts.engine

import android.content.Context
import android.media.AudioManager
import androidx.annotation.NonNull
import com.didi.sdk.foundation.tts.R
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils
import tts.TaskLifecycleCallback
import tts.TtsLogger

/**
 * Lightweight wrapper around [SpeechSynthesizer] to make things easier to work with.
 */
internal class TextToSpeechSynthesizer(private val context: Context) {
    private val mSpeechSynthesizer: SpeechSynthesizer

    // Domain keywords which indicate that the domain synthesizing will be invoked or not.
    private val mDomainKeyWords: String by lazy {
        context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

    // Lifecycle callback of tts task.
    private var mTaskCallback: TaskLifecycleCallback? = null
    // Invalidate task id before any tasks are assigned.
    private var mCurrentTaskId = -1

    init {
        // The initial listener uses -1, the same invalid id that mCurrentTaskId holds before any
        // task.
        mSpeechSynthesizer = SpeechSynthesizer.newInstance(
            1,
            context,
            TtsSynthesizerListener(-1, null, null))
        // Configures TTS engine with input value for 'vol' and 'spd', the volume and speed of voice.
        mSpeechSynthesizer.setParam("vol", "115")
        mSpeechSynthesizer.setParam("spd", "125")
        // Configures TTS engine to used tts model for speech synthesizing with input model location string.
        mSpeechSynthesizer.setParam("/tts/speech_chn_didi", Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE))
        mSpeechSynthesizer.setParam("/tts/text_hts_didi.dat", Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE))
        // Configures TTS engine to used AudioManager.STREAM_* for speech playing.
        mSpeechSynthesizer.setParam("param_stream_type", AudioManager.STREAM_MUSIC)
    }

    fun speak(@NonNull words: String, taskId: Int, listener: TtsPlayer.TtsListener? = null): Boolean {
        return playWithRetry(words, taskId, listener, needRetry = true)
    }

    fun isPlaying(): Boolean {
        return mSpeechSynthesizer.isPlaying
    }

    private fun playWithRetry(@NonNull words: String, taskId: Int, listener: TtsPlayer.TtsListener?, needRetry: Boolean = false): Boolean {
        // Synthesizer playing set current task id.
        mCurrentTaskId = taskId

        val code = synthesize(words, taskId, listener)
        // Listener is notified when the task fails to play.
        if (code == 0) return true
        if (code == ERR_ENGINE_IS_BUSY_NOW && needRetry) {
            TtsLogger.info("engine busy for task: $taskId, code = $code")
            // Stop the busy work before the single retry.
            mSpeechSynthesizer.cancel()
            // Retries only once. needRetry defaults to false here, so a second busy code goes to
            // the failure branch below and does not recurse again.
            return playWithRetry(words, taskId, listener)
        }
        // Both failure paths call onDone, so the caller sees the task end even though nothing was
        // spoken.
        if (code == ERR_ENGINE_IS_BUSY_NOW && !needRetry) {
            TtsLogger.info("engine failed to retry for task: $taskId, code = $code")
            listener?.onDone(taskId)
        } else {
            TtsLogger.info("engine failed to play tts task: $taskId, code = $code")
            listener?.onDone(taskId)
        }
        return false
    }

    @Synchronized
    fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }

    // Cancelling requires that the task id match the latest task id stored, or be negative.
    fun cancelTask(id: Int): Int? {
        // Zero never cancels. A negative id cancels whatever is current, and a positive id cancels
        // only when it equals the latest task id. With the current id at 5, 5 returns 5, 4 returns
        // null and -1 returns -1.
        val identifyTaskId = if (id > 0 && mCurrentTaskId > 0 && mCurrentTaskId == id || id < 0) id else null
        // Only a matching or negative task id cancels the synthesizer.
        if (null != identifyTaskId) {
            TtsLogger.info("engine cancel $id")
            mTaskCallback?.onCancel(identifyTaskId)
            mSpeechSynthesizer.cancel()
        }
        return identifyTaskId
    }

    fun initEngine() {
        val initEngine = mSpeechSynthesizer.initEngine()
        TtsLogger.info("init tts engine: $initEngine")
    }

    fun setTaskCallback(callback: TaskLifecycleCallback?) {
        mTaskCallback = callback
    }

    private fun synthesize(words: String, taskId: Int, listener: TtsPlayer.TtsListener?): Int {
        // Text containing the domain keywords takes the domain voice path. Each call gets its own
        // listener carrying this task id and the callback set at that moment.
        return if (words.contains(mDomainKeyWords)) {
            TtsLogger.info("engine play domain tts task: $taskId ~ $words")
            mSpeechSynthesizer.synthesizeDomainVoice(words, null, TtsSynthesizerListener(taskId, listener, mTaskCallback))
        } else {
            TtsLogger.info("engine play tts task: $taskId ~ $words")
            mSpeechSynthesizer.synthesizeAndSpeak(words, true, TtsSynthesizerListener(taskId, listener, mTaskCallback))
        }
    }

    companion object {
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }
}
