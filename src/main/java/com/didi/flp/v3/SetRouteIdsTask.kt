/*
 * A Runnable that passes all route ids, which may be null, and the current one to
 * JniUtils.setRouteIds.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetRouteIdsTask(private val allRouteID: LongArray?, private val currentRouteID: Long) : Runnable {

    override fun run() {
        JniUtils.setRouteIds(allRouteID, currentRouteID)
    }

}
