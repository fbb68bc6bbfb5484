package tts

/**
 * The life of each TTS task, by task id: start, the audio as it is played, and its end (done,
 * cancelled or failed).
 */
interface TaskLifecycleCallback {
    fun onStart(id: Int)

    fun onProgress(id: Int, bytes: ByteArray, len: Int)

    fun onDone(id: Int)

    fun onCancel(id: Int)

    fun onError(id: Int)
}
