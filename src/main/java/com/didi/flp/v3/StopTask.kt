/*
 * Runnable that logs an ESKF stop message and then halts the native VDR engine through JniUtils.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

public object StopTask : Runnable {
    override fun run() {
        LogHelper.info("ESKF stop")
        JniUtils.stopVDR()
    }
}
