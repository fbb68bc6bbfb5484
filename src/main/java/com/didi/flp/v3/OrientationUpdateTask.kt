/*
 * Carries three orientation components and one timestamp to the native orientation update when
 * run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class OrientationUpdateTask(private val x: Float, private val y: Float, private val z: Float, private val timeStamp: Long) : Runnable {

    override fun run() {
        JniUtils.updateOrientation(x, y, z, timeStamp)
    }

}
