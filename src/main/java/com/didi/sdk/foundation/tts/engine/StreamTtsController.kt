/*
 * All state sits behind one lock: the streams in start order, the stream being spoken, and one
 * shared engine built on first use. Each public call changes that state and then runs pumpLocked,
 * which either hands the head stream's next piece to the engine or ends a head that is finished
 * and empty. Listener calls are gathered into an events list under the lock and run after it is
 * released. The engine's finish or error callback comes back through PieceListener to pieceEnded,
 * which frees the engine and pumps again.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.sdk.business.api.AppContextHolder
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import tts.TtsListener
import tts.TtsLogger

/**
 * Streaming TTS: a task's text comes in pieces (start, append, finish) and is spoken piece by
 * piece on its own engine, the tasks one after another in the order they started. A task is done
 * once it is finished and its last piece spoken. Listeners are called outside the lock.
 */
internal object StreamTtsController {
    /** The task was stopped, e.g. by a normal task. */
    const val ERROR_STOPPED = 1
    /** The task's text was refused while a normal task plays. */
    const val ERROR_REJECTED = 2
    /** The engine could not speak a piece. */
    const val ERROR_ENGINE = 3

    private class Stream(val id: Int, val sessionId: String?, val uid: String?, val listener: TtsListener) {
        val pieces = ArrayDeque<String>()
        var finished = false
        var started = false
    }

    private val lock = Any()
    private val streams = ArrayList<Stream>()
    private var nextId = 1
    /**
     * Non-null while the engine speaks a piece of this stream; pumpLocked hands out a new piece
     * only while it is null.
     */
    private var speaking: Stream? = null
    private var engine: SpeechSynthesizer? = null

    /**
     * Returns the new task id. With isAppend false, every stream in hand ends first: if tasks 1
     * and 2 are queued, the call gives task 3, and both get onError(id, 1) once the lock is
     * released.
     */
    fun start(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: TtsListener): Int {
        val events = ArrayList<() -> Unit>()
        val stream: Stream
        synchronized(lock) {
            // A new stream replaces the ones in hand unless it is queued after them.
            if (!isAppend) stopLocked(events)
            stream = Stream(nextId++, sessionId, uid, listener)
            // Blank text queues nothing, so the stream waits for append or finish.
            if (!text.isNullOrBlank()) stream.pieces.add(text)
            streams.add(stream)
            pumpLocked(events)
        }
        TtsLogger.info("stream tts start: taskId=${stream.id}, sessionId=$sessionId")
        events.forEach { it() }
        return stream.id
    }

    fun append(taskId: Int, text: String?) = update(taskId) {
        // Blank text, or text that comes after finish, is dropped.
        if (!text.isNullOrBlank() && !it.finished) it.pieces.add(text)
    }

    /**
     * If the stream is the head, idle and empty, the pump that follows ends it at once with
     * onDone.
     */
    fun finish(taskId: Int) = update(taskId) { it.finished = true }

    fun reject(taskId: Int) {
        val events = ArrayList<() -> Unit>()
        synchronized(lock) {
            val stream = streams.firstOrNull { it.id == taskId } ?: return
            // Ends the stream even in the middle of a piece, cancelling the engine, so the pump
            // below can start the next stream.
            endLocked(stream, events) { stream.listener.onError(taskId, ERROR_REJECTED) }
            pumpLocked(events)
        }
        events.forEach { it() }
    }

    fun stopAll() {
        val events = ArrayList<() -> Unit>()
        synchronized(lock) { stopLocked(events) }
        events.forEach { it() }
    }

    private fun update(taskId: Int, change: (Stream) -> Unit) {
        val events = ArrayList<() -> Unit>()
        synchronized(lock) {
            val stream = streams.firstOrNull { it.id == taskId } ?: return
            change(stream)
            pumpLocked(events)
        }
        events.forEach { it() }
    }

    private fun stopLocked(events: MutableList<() -> Unit>) {
        // Iterates a copy because endLocked removes each stream from streams.
        for (stream in streams.toList()) {
            endLocked(stream, events) { stream.listener.onError(stream.id, ERROR_STOPPED) }
        }
    }

    private fun endLocked(stream: Stream, events: MutableList<() -> Unit>, event: () -> Unit) {
        streams.remove(stream)
        if (speaking === stream) {
            speaking = null
            // speaking is cleared before cancel, so a late callback for the cancelled piece fails
            // the identity check in pieceEnded.
            engine?.cancel()
        }
        events.add(event)
    }

    /** Speaks the next piece of the first stream, ending the streams that are done. */
    private fun pumpLocked(events: MutableList<() -> Unit>) {
        while (speaking == null) {
            val head = streams.firstOrNull() ?: return
            val piece = head.pieces.removeFirstOrNull()
            if (piece == null) {
                // The head is not finished yet, so the method waits for more text; later streams
                // stay queued behind it.
                if (!head.finished) return
                endLocked(head, events) { head.listener.onDone(head.id) }
                // The loop goes on, so with streams [A finished and empty, B holding "hi"], one
                // call gives A onDone and sends B's "hi" to the engine.
                continue
            }
            if (!head.started) {
                head.started = true
                events.add { head.listener.onStart(head.id) }
            }
            speaking = head
            val code = engine().synthesizeAndSpeak(piece, true, PieceListener(head))
            if (code != 0) {
                TtsLogger.info("stream tts engine failed: taskId=${head.id}, code=$code")
                // endLocked clears speaking, so the loop moves on to the next stream.
                endLocked(head, events) { head.listener.onError(head.id, ERROR_ENGINE) }
            }
        }
    }

    /**
     * The engine's own listener carries a null stream, whose callbacks pieceEnded ignores;
     * per-piece callbacks come from the PieceListener passed to synthesizeAndSpeak.
     */
    private fun engine(): SpeechSynthesizer = engine ?: SpeechSynthesizer.newInstance(
        1, AppContextHolder.getInstance().appContext, PieceListener(null)
    ).also { engine = it }

    private fun pieceEnded(stream: Stream?, failed: Boolean) {
        val events = ArrayList<() -> Unit>()
        synchronized(lock) {
            if (stream == null || speaking !== stream) return
            speaking = null
            // A failed piece ends its whole stream; a spoken piece just lets the pump take the
            // next one.
            if (failed) endLocked(stream, events) { stream.listener.onError(stream.id, ERROR_ENGINE) }
            pumpLocked(events)
        }
        events.forEach { it() }
    }

    private class PieceListener(private val stream: Stream?) : SpeechSynthesizerListener {
        override fun onStartWorking(synthesizer: SpeechSynthesizer) {}
        override fun onNewDataArrive(synthesizer: SpeechSynthesizer, data: ByteArray, isLast: Boolean) {}
        override fun onSynthesizeFinish(synthesizer: SpeechSynthesizer) {}
        override fun onSpeechStart(synthesizer: SpeechSynthesizer) {}
        override fun onSpeechProgressChanged(synthesizer: SpeechSynthesizer, data: ByteArray, len: Int) {}
        override fun onSpeechPause(synthesizer: SpeechSynthesizer) {}
        override fun onSpeechResume(synthesizer: SpeechSynthesizer) {}
        override fun onSpeechFinish(synthesizer: SpeechSynthesizer) = pieceEnded(stream, false)
        override fun onCancel(synthesizer: SpeechSynthesizer) {}
        override fun onError(synthesizer: SpeechSynthesizer, error: SpeechError) = pieceEnded(stream, true)
    }
}
