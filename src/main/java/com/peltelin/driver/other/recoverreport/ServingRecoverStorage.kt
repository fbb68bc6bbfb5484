/*
 * Wraps one named preferences store, keeping an order id and a travel id as strings and the
 * last-kill timestamp as a long. When nothing has been stored, the getters fall back to an empty
 * string or 0.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.StorageServiceLoader

object ServingRecoverStorage {

    private val servingRecoverPrefs = StorageServiceLoader.get().getPreferences("ServingRecoverStorage")

    fun setOid(oid: String) {
        servingRecoverPrefs.putString("oids", oid)
    }

    fun getOid(): String {
        return servingRecoverPrefs.getString("oids", "")
    }

    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString("travel_id", travelId)
    }

    fun getTravelId(): String {
        return servingRecoverPrefs.getString("travel_id", "")
    }

    fun setLastKillTimestamp(timestamp: Long) {
        servingRecoverPrefs.putLong("lastkill_timestamp", timestamp)
    }

    fun getLastKillTimestamp(): Long {
        return servingRecoverPrefs.getLong("lastkill_timestamp", 0)
    }
}
