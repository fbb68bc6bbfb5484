/*
 * Keeps normal TTS tasks and stream TTS from playing at once: a single lock guards the id of the
 * current normal task, and every stream call checks under that lock whether a normal task is
 * recorded or the player is speaking. Starting a normal task records its id and stops all stream
 * playback, while completing it clears the id only when the ids match.
 */
package com.didi.sdk.foundation.tts.engine

import tts.TtsListener
import tts.TtsLogger

object TtsPlaybackCoordinator {
    /**
     * Sentinel id meaning no normal task is recorded.
     */
    private const val NO_NORMAL_TASK_ID = -1

    /** Returned by [startStreamTask] when a normal task or the player blocks stream playback. */
    const val STREAM_PLAY_BLOCKED = -2

    private val stateLock = Any()
    private var normalTaskId = NO_NORMAL_TASK_ID

    @JvmStatic
    fun isBusy(): Boolean {
        synchronized(stateLock) {
            return hasActiveTask()
        }
    }

    @JvmStatic
    fun startNormalTask(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // Stopping streams while still holding the lock means a concurrent startStreamTask
            // sees the new id and cannot start a stream in between.
            StreamTtsController.stopAll()
        }
        TtsLogger.info("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @JvmStatic
    fun completeNormalTask(taskId: Int) {
        synchronized(stateLock) {
            // A stale completion leaves a newer id in place: start 5, start 6, complete 5 keeps 6.
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        TtsLogger.info("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    fun startStreamTask(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: TtsListener
    ): Int {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLogger.info("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
                return STREAM_PLAY_BLOCKED
            }
            return StreamTtsController.start(text, isAppend, sessionId, uid, listener)
        }
    }

    fun finishStreamTask(taskId: Int) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLogger.info("TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId")
                return
            }
            StreamTtsController.finish(taskId)
        }
    }

    fun appendStreamText(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLogger.info("TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId")
                // The stream task is rejected, not left waiting for text that will never arrive.
                StreamTtsController.reject(taskId)
                return
            }
            StreamTtsController.append(taskId, text)
        }
    }

    private fun hasActiveTask(): Boolean {
        // Busy also while TtsPlayer is speaking, even when no normal id is recorded.
        return normalTaskId != NO_NORMAL_TASK_ID || TtsPlayer.isSpeaking()
    }
}
