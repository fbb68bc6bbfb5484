/*
 * Auto-registered location plugin that drives a native VDR/ESKF fusion engine and fans its fused
 * locations out to registered callbacks. start() queues setup work through vdrThreadDispatcher().
 * That work initialises the native wrapper from current settings, starts the engine and installs a
 * native listener. The listener passes every fused location to locationOutPutStrategy, which drops
 * NaN or invalid fixes and then notifies location listeners, slope (tunnel) callbacks,
 * low-confidence callbacks and GNSS calibration callbacks in that order. isRunning gates start and
 * stop, and stop queues StopTask through the same dispatcher call.
 */
package com.didi.flp.v3

import androidx.annotation.Keep
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.hasNaNError
import com.didichuxing.bigdata.dp.locsdk.common.ext.isLocationValid
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import recorder.LocationRecorder
import service.AutoService
import eskf.EskfSettings
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@AutoService(alias = "alias_didi_vdr", value = [DLocationPlugin::class])
@Keep
public open class VDRLocationPlugin : DLocationPlugin {

    public interface SlopeStatusCallBack {
        public fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    public interface GnssCalResultCallBack {
        public fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }

    public interface LowConfidenceStatusCallBack {
        public fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    public companion object {
        /**
         * Eagerly created shared instance; the public constructor still allows other instances,
         * each with its own isRunning flag and callback sets.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()

        public fun getInstance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }
    }

    public enum class SlopeStatusEnum {
        TUNNEL_OUT, // 隧道脱离
        TUNNEL_IN // 隧道穿越
    }

    public enum class LowConfidenceStatusEnum {
        LOW,
        HIGH
    }

    /**
     * Set on the caller's thread right after setup is queued, so true means a start was requested,
     * not that the native engine is already up.
     */
    public val isRunning: AtomicBoolean by lazy { AtomicBoolean(false) }
    /**
     * Each set drops duplicate registrations, and copy-on-write iteration walks a snapshot, so
     * adding or removing during a notification loop does not disturb that loop.
     */
    private val mDLocationListenerList: CopyOnWriteArraySet<DLocationListener> by lazy { CopyOnWriteArraySet<DLocationListener>() }
    private val mSlopeStatusCallBackList: CopyOnWriteArraySet<SlopeStatusCallBack> by lazy { CopyOnWriteArraySet<SlopeStatusCallBack>() }
    private val mLowConfidenceStatusCallBackList: CopyOnWriteArraySet<LowConfidenceStatusCallBack> by lazy { CopyOnWriteArraySet<LowConfidenceStatusCallBack>() }
    private val mGnssCalResultCallBackList: CopyOnWriteArraySet<GnssCalResultCallBack> by lazy { CopyOnWriteArraySet<GnssCalResultCallBack>() }

    /**
     * A null location passes both checks, because the safe calls yield null rather than true or
     * false, yet it still notifies nobody: every loop skips it. NaN is checked first, so a fix
     * that is both NaN and invalid is recorded only as "Nan".
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        if (location?.hasNaNError() == true) {
            LogHelper.info("[ESKF] --> DLocation isNaNError")
            LocationRecorder.record("Nan", location)
            return
        }
        if (location?.isLocationValid() == false) {
            LogHelper.info("[ESKF] --> DLocation locCorrect")
            LocationRecorder.record("Correct", location)
            return
        }
        for (dLocationListener in mDLocationListenerList) {
            location?.let {
                dLocationListener.onLocationChanged(it)
            }
        }
        for (slopeStatusCallBack in mSlopeStatusCallBackList) {
            // The VDR extra is looked up again for each callback; locations without it are skipped
            // for that callback.
            val mDLocationExtra: DLocationExtraVDRInfo? =
                location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            if (mDLocationExtra == null) {
                continue
            }
            // slope status codes: 1 = in tunnel, 0 = out of tunnel, others ignored
            when (mDLocationExtra.slopeStatus) {
                1 ->
                    slopeStatusCallBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_IN)
                0 ->
                    slopeStatusCallBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_OUT)
                else ->{}
            }
        }

        for (callBack in mLowConfidenceStatusCallBackList) {
            val mDLocationExtra: DLocationExtraVDRInfo? =
                location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            if (mDLocationExtra == null) {
                continue
            }
            // low confidence status codes: 1 = low, 0 = high, others ignored
            when (mDLocationExtra.lowConfidenceStatus) {
                1 ->
                    callBack.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.LOW)
                0 ->
                    callBack.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.HIGH)
            }
        }

        for (callBack in mGnssCalResultCallBackList) {
            // Looked up by the class's fully qualified name; the safe cast turns both a missing
            // entry and an entry of another type into null, which skips the callback.
            val mDLocationExtra = location?.dLocationExtraMap?.get(
                DLocationExtraGNSSCalInfo::class.java.name
            ) as? DLocationExtraGNSSCalInfo
            if (mDLocationExtra == null) {
                continue
            }
            callBack.onGnssCalResult(mDLocationExtra)
        }
    }
    override fun start() {
        // Guards against a second start() re-initialising the engine while a start is already
        // recorded.
        if (isRunning.get()) {
            return
        }
        // Setup runs asynchronously, so start() returns before the native engine is initialised.
        vdrThreadDispatcher().execute {
            // Settings are read inside the queued task on every start, so a restart picks up their
            // current values.
            val eskfMinSystem = EskfSettings.isNeedUseEskfMinSystem
            val isUseGnss = ApolloProxy.getInstance().config.isUseGnss
            val fusionVersion = ApolloProxy.getInstance().config.fusionVersion
            val is84 = ApolloProxy.getInstance().config.is84
            LogHelper.info(
                "ESKF start isMinSystem=$eskfMinSystem, IS_DEBUG=false, isUseGnss=${isUseGnss}" +
                    ", fusionVersion=${fusionVersion}, is84=${is84}")
            JniUtils.initWrapper(
                -2,
                false,
                eskfMinSystem,
                isUseGnss,
                fusionVersion,
                is84
            )
            JniUtils.startVDR()
            // The ephemeris path is passed only after startVDR and only when one has been
            // recorded.
            if (Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
            }
            // Installed last; from then on each fused location from native code goes through
            // locationOutPutStrategy.
            NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }
            })
        }
        isRunning.set(true)
    }

    override fun stop() {
        if (!isRunning.get()) {
            return
        }
        // Shutdown is queued rather than run inline, while the flag is cleared immediately.
        vdrThreadDispatcher().execute(StopTask)
        isRunning.set(false)
    }

    override fun destroy() {
        // Clears the flag after the base cleanup, so a later start() queues setup again.
        super.destroy()
        isRunning.set(false)
    }

    override fun reStart() {
        // stop() clears the flag synchronously, so the following start() is not short-circuited
        // and queues its setup after StopTask.
        this.stop()
        this.start()
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        // The base class is also given the listener; only the local set is what
        // locationOutPutStrategy notifies.
        super.setLocationListener(locationListener)
        mDLocationListenerList.add(locationListener)
    }

    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    public fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        // Registering the same callback twice has no extra effect, and removing an unregistered
        // one is a no-op.
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    public fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    public fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    public fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    public fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.add(gnssCalResultCallBack)
    }

    public fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.remove(gnssCalResultCallBack)
    }
}
