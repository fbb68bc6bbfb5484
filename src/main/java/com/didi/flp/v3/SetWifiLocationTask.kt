/*
 * When run, it passes the Wi-Fi fix's longitude, latitude, accuracy and time to
 * JniUtils.setWifiLocation; unlike SetLocationTask, it sends no bearing or speed.
 */
package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didi.flp.v3.jni.JniUtils

class SetWifiLocationTask(private val location: DidiWifiLocation) : Runnable {

    override fun run() {
        JniUtils.setWifiLocation(location.longitude, location.latitude, location.accuracy, location.time)
    }

}
