package com.peltelin.driver.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.ServiceManager
import com.peltelin.driver.util.NavBackManager
import com.peltelin.driver.util.NavBackStyle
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
        for (service in SERVICES) {
            ServiceManager.getInstance()
                .register(service.getAnnotation(RegisterService::class.java)!!.value.java, service.newInstance())
        }
        SdkBootstrap.init(this)
        OmegaVirtualInitializer.initialize(this)
        NavBackManager.getInstance().registerLifecycle(this, NavBackStyle())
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
