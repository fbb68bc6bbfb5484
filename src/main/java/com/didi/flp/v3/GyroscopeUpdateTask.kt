/*
 * Holds one gyroscope sample and both timestamps, and hands them to the native gyroscope update
 * when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class GyroscopeUpdateTask(private val values: FloatArray, private val localTimeMills: Long, private val timeStampMs: Long) : Runnable {

    override fun run() {
        JniUtils.updateGyroscope(values, localTimeMills, timeStampMs)
    }

}
