// Stand-in for the OneSdk audio module's recording state: it keeps whether that module records
// and runs the waiting actions when it finishes.
package onesdkaudio

import java.util.concurrent.CopyOnWriteArrayList

object OneSdkAudioStatus {
    @Volatile
    private var recording = false
    private val onFinished = CopyOnWriteArrayList<() -> Unit>()

    fun isRecording(): Boolean = recording

    fun setRecording(value: Boolean) {
        recording = value
        if (!value) {
            val actions = onFinished.toList()
            onFinished.clear()
            actions.forEach { it() }
        }
    }

    /** Runs [action] once the module is not recording: now, or when it finishes. */
    fun doOnFinished(action: () -> Unit) {
        if (recording) onFinished.add(action) else action()
    }
}
