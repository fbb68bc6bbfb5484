package com.didi.sdk.foundation.tts.engine

import android.content.Context

import tts.TaskLifecycleCallback

object TtsPlayer {

    private lateinit var mContext: Context
    private var mSpeechEngine: TextToSpeechSynthesizer? = null

    private var mListener: TaskLifecycleCallback? = null

    @Synchronized
    fun initContext(context: Context){
        // Keeps the application context so this singleton does not retain an Activity.
        this.mContext = context.applicationContext
    }

    // Creates the engine lazily on first use
    fun speak(text: String, taskId: Int, listener: TtsListener): Boolean {
        // Call initContext first, since reading the unset lateinit mContext throws. The stored
        // callback is applied here, so one set before the engine exists still takes effect.
        val engine = mSpeechEngine ?: TextToSpeechSynthesizer(mContext).apply {
            setTaskCallback(mListener)
            mSpeechEngine = this
        }
        return engine.speak(text, taskId, listener)
    }

    fun isSpeaking(): Boolean = mSpeechEngine?.isPlaying() ?: false

    /**
     * Null when no engine exists or cancelTask throws.
     */
    fun cancelTask(taskId: Int): Int? = runCatching { mSpeechEngine?.cancelTask(taskId) }.getOrNull()

    fun setCallback(callback: TaskLifecycleCallback?){
        this.mListener = callback
        mSpeechEngine?.setTaskCallback(callback)
    }

    // A released engine is dropped, so the next speak creates a new one.
    fun release(): Unit? = runCatching { mSpeechEngine?.release() }.getOrNull().also { mSpeechEngine = null }

    interface TtsListener {
        /**
         * @param id  工作的序列号
         */
        fun onStart(id: Int)

        /**
         * @param id  工作的序列号
         */
        fun onError(id: Int)

        /**
         * @param id  工作的序列号
         */
        fun onDone(id: Int)
    }
}
