/*
 * Singleton function object that returns a new GnssMeasurementsCallback on every invocation.
 */
package com.didi.flp.v3

internal object GnssMeasurementsCallbackFactory : () -> GnssMeasurementsCallback {
    override fun invoke(): GnssMeasurementsCallback {
        return GnssMeasurementsCallback()
    }
}
