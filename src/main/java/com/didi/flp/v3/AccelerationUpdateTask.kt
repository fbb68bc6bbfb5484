/*
 * Captures one acceleration sample and both timestamps so that the native acceleration update runs
 * on whichever thread executes the task.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class AccelerationUpdateTask(private val values: FloatArray,
                             private val localTimeMills: Long,
                             private val timeStampMs: Long) : Runnable {

    override fun run() {
        JniUtils.updateAcceleration(values, localTimeMills, timeStampMs)
    }

}
