package com.peltelin.driver.app

import android.app.Application
import android.content.pm.ApplicationInfo
import app.executor.ExecutorConfigStore
import app.util.OmegaEventSink
import app.util.Tracker
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.foundation.logger.Logger
import com.didi.sdk.tools.utils.Schedulers
import driver.bootstrap.SdkBootstrap
import driver.business.DriverActivityRouter
import driver.business.DriverBizConfig
import omega.virtual.OmegaVirtualInitializer
import spi.RegisterService

/**
 * The app: sets up the holders, registers the services and starts each part.
 */
class HHDriverApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        AppContextHolder.getInstance().init(this)
        AppInfoHolder.getInstance().init(this)
        Logger.instance.configure(LogConfig(this))
        com.didi.sdk.tools.utils.ktx.init(this)
        // the executors read their config at first use; the remote one is kept for the next start
        Schedulers.worker.execute { ExecutorConfigStore.saveToPrefs(this) }
        Tracker.setSink(OmegaEventSink())
        for (service in SERVICES) {
            ServiceManager.getInstance()
                .register(service.getAnnotation(RegisterService::class.java)!!.value.java, service.newInstance())
        }
        SdkBootstrap.init(this)
        OmegaVirtualInitializer.initialize(this)
    }

    fun isDebuggable(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        /** The classes marked @RegisterService. */
        private val SERVICES = listOf(DriverBizConfig::class.java, DriverActivityRouter::class.java)
        private lateinit var app: HHDriverApplication

        @JvmStatic
        fun getApplicationContext(): HHDriverApplication = app
    }
}
