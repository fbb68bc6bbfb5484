/*
 * Singleton entry point that takes navigation, order, route, Wi-Fi, location and sensor inputs and
 * mostly wraps them in task objects posted to vdrThreadDispatcher(). Nav data and route IDs also
 * go straight to NavEngine on the caller's thread, each call passing only its own value and an
 * empty counterpart for the other. Wi-Fi locations and GNSS listener registration are gated by
 * ApolloProxy flags, and locations are coordinate-converted before posting unless the config is84
 * flag is set. Sensor listeners and the GNSS callback are created lazily once and reused, so add
 * and remove calls pass the same instance.
 */
package com.didi.flp.v3

import android.location.Location

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLogger
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

import nz.CoordinateConverter
import xy.NavEngine
import xy.SensorHub

object LocationDataCenter {


    fun feedNavData(data: ByteArray) {
        vdrThreadDispatcher().post(SetNavDataTask(data))
        NavEngine.getInstance().feedNavData(data, longArrayOf(), -1)
    }

    fun setOrderInfo(orderStartFlag: Int, orderId: String) {
        vdrThreadDispatcher().post(SetOrderInfoTask(orderStartFlag, orderId))
    }

    fun updateWifiLocation(didiWifiLocation: DidiWifiLocation) {
        if (!ApolloProxy.isOpenWifiLocationNav()) {
            FlpLogger.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        vdrThreadDispatcher().post(SetWifiLocationTask(didiWifiLocation))
    }

    fun updateOrderStage(orderStage: Int) {
        vdrThreadDispatcher().post(SetOrderStageTask(orderStage))
    }

    fun registerSensorListener() {
        SensorHub.getInstance().registerListener(mVDRSensorListener)
    }

    /**
     * Any Throwable from SensorHubV3, Errors included, is swallowed and reported as false.
     */
    fun tryRegisterSensorListenerV3(): Boolean {
        return try {
            SensorHubV3.getInstance().registerListener(mVDRSensorListenerV3)
            true
        } catch (t: Throwable) {
            false
        }
    }

    fun tryUnregisterSensorListener(): Boolean {
        return try {
            SensorHub.getInstance().unregisterListener(mVDRSensorListener)
            true
        } catch (t: Throwable) {
            false
        }
    }

    fun updateRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        vdrThreadDispatcher().post(SetRouteIdsTask(allRouteID, currentRouteID))
        NavEngine.getInstance().feedNavData(byteArrayOf(), allRouteID, currentRouteID)
    }

    fun resetNavState() {
        vdrThreadDispatcher().post(ResetNavStateTask)
    }

    fun registerSensorListenerV3() {
        SensorHubV3.getInstance().addListener(mVDRSensorListenerV3)
    }

    /**
     * Mutates the caller's Location in place, so the caller sees the converted longitude and
     * latitude; altitude goes into the converter but is not written back.
     */
    fun updateLocation(location: Location) {
        if (!ApolloProxy.instance.config.is84) {
            val convert = CoordinateConverter.convert(
                location.longitude,
                location.latitude,
                location.altitude
            )
            location.longitude = convert[0]
            location.latitude = convert[1]
        }
        vdrThreadDispatcher().post(SetLocationTask(location))
    }

    fun updateSensorStatus(flag: Int) {
        vdrThreadDispatcher().post(SetSensorStatusTask(flag))
    }


    private val mVDRSensorListener by lazy {
        VdrSensorListener()
    }

    private val mVDRSensorListenerV3 by lazy {
        VdrSensorListenerV3()
    }

    private val gnssMeasurementsListener by lazy {
        GnssMeasurementsCallback()
    }

    fun addGnssMeasurements() {
        if (ApolloProxy.instance.config.isOpenGnss) {
            NavEngine.getInstance()
                .addGnssListener(gnssMeasurementsListener)
            LogHelper.info("addGnssMeasurementsListener")
        }
    }

    /**
     * Removes the same lazy instance that addGnssMeasurements added; if isOpenGnss changed between
     * the two calls, removal is skipped.
     */
    fun removeGnssMeasurements() {
        if (ApolloProxy.instance.config.isOpenGnss) {
            NavEngine.getInstance()
                .removeGnssListener(gnssMeasurementsListener)
            LogHelper.info("removeGnssMeasurementsListener")
        }
    }


}
