package com.didiglobal.teemo

/**
 * As a Function0 it can be passed as a () -> Unit callback.
 */
object ResetObserverAction : Function0<Unit> {
    override fun invoke() {
        logInfo("Observer, reset")
        Observer.type = Type.UNKNOWN
        // -1 marks the level as not yet known
        Observer.signalLevel = -1
        Observer.startTime = 0
        Observer.count = 0
        Observer.samples.clear()
    }
}
