package com.peltelin.driver.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper
import driver.bootstrap.SdkBootstrap
import driver.business.DriverActivityRouter
import driver.business.DriverBizConfig
import omega.virtual.OmegaVirtualInitializer
import serviceregistry.ProvidedService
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
        for (provided in PROVIDED) {
            ServiceManager.getInstance()
                .register(provided.getAnnotation(ProvidedService::class.java)!!.value.java, provided.newInstance())
        }
        SdkBootstrap.init(this)
        OmegaVirtualInitializer.initialize(this)
        AudioRecorderInitHelper.init(this)
    }

    fun isDebuggable(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        /** The classes marked @RegisterService. */
        private val SERVICES = listOf(DriverBizConfig::class.java, DriverActivityRouter::class.java)
        /** The classes marked @ProvidedService. */
        private val PROVIDED = listOf(AudioRecordContextImpl::class.java)
        private lateinit var app: HHDriverApplication

        @JvmStatic
        fun getApplicationContext(): HHDriverApplication = app
    }
}
