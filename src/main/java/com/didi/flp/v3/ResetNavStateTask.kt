/*
 * A single shared Runnable that calls JniUtils.resetNavState each time it runs.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

object ResetNavStateTask : Runnable {
    override fun run() {
        JniUtils.resetNavState()
    }
}
