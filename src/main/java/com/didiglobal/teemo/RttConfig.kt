/*
 * Holds tunable settings for round-trip-time measurement, each with a default and a floor applied
 * when read. The var settings can be changed by callers, while the val settings always return
 * their defaults.
 */
package com.didiglobal.teemo

import kotlin.math.max

/**
 * Each getter returns the stored value, but never less than its lower bound.
 */
class RttConfig {

    /**
     *  上次http不通时，记录一个时延（单位ms）；
     */
    var  failedRequestRTT :Int = 7000
        get() = max(1000,field)
    /**
     *  计算rtt的间隔（单位ms），在计算完成后，按该间隔更新一次pingRtt；
     */
    var  updateInterval :Int = 7000
        get() = max(1000,field)

    val transRTTCoefficient :Double = 1.0
        get() = max(0.1,field)

    val rttHalfLife :Int = 15*1000
        get() = max(5000,field)

    /**
     * A value below the floor is stored but not returned: setting 50 reads back as 100.
     */
    var httpRttThreshold :Int = 500
        get() = max(100,field)

    var transRttThreshold :Int = 500
        get() = max(100,field)

    var updateRttCount :Int = 10
        get() = max(5,field)

    var updateRttDiff :Int = 10
        get() = max(5,field)

    var rttEffectiveTimeMax :Int = 10000
        get() = max(1000,field)

    val rttMaxCache :Int = 30
        get() = max(10,field)

    /**
     * Http Rtt 有效Body大小
     */
    var httpRttEffectiveBodySize :Int = 512*1024
        get() = max(1024,field)
}
