package tts

/**
 * The life of one streaming TTS task: it starts speaking, ends after its last text, or fails with
 * a code (see StreamTtsController).
 */
interface TtsListener {
    fun onStart(taskId: Int)

    fun onDone(taskId: Int)

    fun onError(taskId: Int, code: Int)
}
