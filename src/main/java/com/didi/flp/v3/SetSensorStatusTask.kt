/*
 * A Runnable that passes its sensor status flag to JniUtils.setSensorStatus when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetSensorStatusTask(private val flag: Int) : Runnable {

    override fun run() {
        JniUtils.setSensorStatus(flag)
    }

}
