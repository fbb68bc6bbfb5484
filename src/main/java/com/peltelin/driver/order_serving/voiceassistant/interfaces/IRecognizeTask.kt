package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** A recognition task: it can be cancelled, and released when no longer needed. */
interface IRecognizeTask {
    /** Stops the running recognition; with needCallback its callback hears of the cancel. */
    fun cancel(needCallback: Boolean)

    /** Stops the task for good: later recognitions are refused. */
    fun release()
}
