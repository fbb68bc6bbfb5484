/*
 * A Runnable that passes its order stage to JniUtils.setOrderStage when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetOrderStageTask(private val orderStage: Int) : Runnable {

    override fun run() {
        JniUtils.setOrderStage(orderStage)
    }

}
