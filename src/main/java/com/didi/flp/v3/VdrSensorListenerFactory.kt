/*
 * Singleton function object that creates a fresh VdrSensorListener per invocation.
 */
package com.didi.flp.v3

internal object VdrSensorListenerFactory : () -> VdrSensorListener {
    override fun invoke() = VdrSensorListener()
}
