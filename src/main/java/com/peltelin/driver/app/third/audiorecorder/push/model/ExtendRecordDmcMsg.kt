package com.peltelin.driver.app.third.audiorecorder.push.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the DMC message that asks to keep recording a risky order until a given time.
 */
data class ExtendRecordDmcMsg(
    @SerializedName("scene_type") private val sceneType: Int? = null,
    @SerializedName("oid") private val oid: String? = null,
    @SerializedName("end_timestamp") private val endTimestampSeconds: Long = 0L,
    @SerializedName("base_product_id") private val baseProductId: Int = 0
) {
    /** 1: extend the recording of a risky order. */
    fun sceneType(): Int? = sceneType

    fun oid(): String? = oid

    /** When the recording may end, in seconds since the epoch. */
    fun endTimestampSeconds(): Long = endTimestampSeconds

    fun baseProductId(): Int = baseProductId
}
