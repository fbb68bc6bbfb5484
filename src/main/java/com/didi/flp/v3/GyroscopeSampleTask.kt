/*
 * Defers one gyroscope sample to the native gyroscope update; its body is identical to
 * GyroscopeUpdateTask's.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class GyroscopeSampleTask(private val values: FloatArray, private val localTimeMills: Long, private val timeStampMs: Long) : Runnable {

    override fun run() {
        JniUtils.updateGyroscope(values, localTimeMills, timeStampMs)
    }

}
