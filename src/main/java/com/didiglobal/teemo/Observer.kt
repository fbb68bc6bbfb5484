package com.didiglobal.teemo

/** The weak-network observation of the current network: its judgement and the samples so far. */
object Observer {
    var type: Type = Type.UNKNOWN
    var signalLevel: Int = -1
    var startTime: Long = 0
    var count: Int = 0
    val samples: MutableList<Long> = mutableListOf()
}
