/*
 * Forwards each non-null GNSS measurement string to JniUtils.setGNSSMeasurements through a
 * Runnable posted to vdrThreadDispatcher().
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import xy.GnssEventListener

internal class GnssMeasurementsCallback : GnssEventListener {
    override fun onGnssMeasurements(eventArgs: String?) {
        vdrThreadDispatcher().post(Runnable {
            if(eventArgs != null){
                JniUtils.setGNSSMeasurements(eventArgs)
            }
        })
    }
}
