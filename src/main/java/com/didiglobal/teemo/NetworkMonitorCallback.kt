/*
 * Forwards each Teemo.Event passed as a function call to handleEvent.
 */
package com.didiglobal.teemo

object NetworkMonitorCallback : (Teemo.Event) -> Unit {
    override fun invoke(event: Teemo.Event) {
        handleEvent(event)
    }

    fun handleEvent(event: Teemo.Event) {
        // 空实现
    }
}
