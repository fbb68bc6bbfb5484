/*
 * A Runnable that passes its byte array to JniUtils.setNavData when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetNavDataTask(private val data: ByteArray) : Runnable {

    override fun run() {
        JniUtils.setNavData(data)
    }

}
