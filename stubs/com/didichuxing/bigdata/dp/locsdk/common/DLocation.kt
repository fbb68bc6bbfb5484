// Stand-in for the location SDK's fused location, with extras kept by their class name.
package com.didichuxing.bigdata.dp.locsdk.common

open class DLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var accuracy: Float = 0f,
    var bearing: Float = 0f,
    var speed: Float = 0f,
    var time: Long = 0L,
    var provider: String = ""
) {
    var dLocationExtraMap: MutableMap<String, Any?>? = null

    fun <T> getDLocationExtra(type: Class<T>): T? {
        val extra = dLocationExtraMap?.get(type.name)
        return if (type.isInstance(extra)) type.cast(extra) else null
    }

    fun putDLocationExtra(extra: Any) {
        val map = dLocationExtraMap ?: HashMap<String, Any?>().also { dLocationExtraMap = it }
        map[extra.javaClass.name] = extra
    }
}
