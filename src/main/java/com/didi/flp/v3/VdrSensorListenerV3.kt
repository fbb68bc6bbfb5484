package com.didi.flp.v3

import xy.SensorEvents

/** The listener for the v3 sensor hub: forwards like [VdrSensorListener]. */
class VdrSensorListenerV3 : SensorEvents.Listener by VdrSensorListener()
