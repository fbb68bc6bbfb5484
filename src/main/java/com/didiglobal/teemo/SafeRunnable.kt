package com.didiglobal.teemo

// Runs the block and logs any throwable instead of letting it escape the thread
class SafeRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        try {
            block.invoke()
        } catch (e: Throwable) {
            // Errors are caught too, so nothing reaches the thread's uncaught-exception handler.
            logError("Observer, single thread error", e)
        }
    }
}
