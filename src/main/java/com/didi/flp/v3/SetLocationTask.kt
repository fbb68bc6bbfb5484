/*
 * When run, it passes the held Location's longitude, latitude, accuracy, bearing, speed and time,
 * in that order, to JniUtils.setLocation.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.v3.jni.JniUtils

class SetLocationTask(private val location: Location) : Runnable {

    override fun run() {
        JniUtils.setLocation(location.longitude, location.latitude, location.accuracy, location.bearing, location.speed, location.time)
    }

}
