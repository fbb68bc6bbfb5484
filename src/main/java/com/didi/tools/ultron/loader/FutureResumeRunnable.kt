/*
 * Resumes a suspended coroutine with a Guava future's outcome: its value on success, cancellation
 * if the future was cancelled, otherwise the unwrapped failure.
 */
package com.didi.tools.ultron.loader

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureResumeRunnable(
    val continuation: CancellableContinuation<Any?>,
    val future: ListenableFuture<Any?>
) : Runnable {
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (e: Throwable) {
            // An ExecutionException from get() carries the real failure as its cause; when there
            // is no cause, e itself is used.
            val cause = e.cause ?: e
            if (e is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
