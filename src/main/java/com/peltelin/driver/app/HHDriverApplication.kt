/*
 * Initializes the process once, in onCreate. The steps fill the context and app-info holders, then
 * set up logging and tracking. They then register service implementations with ServiceManager and
 * ComponentLocator and start the SDK, network, recorder, push, web and speech parts in a fixed
 * order. Three class lists are registered by reading each class's annotation to find the interface
 * to register under, and creating the class through its no-argument constructor. The companion
 * keeps the instance so static callers can reach it once onCreate has begun.
 */
package com.peltelin.driver.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log
import app.executor.ExecutorConfigStore
import app.init.WebSetup
import app.message.push.MarketingMsgPushListener
import app.order.serving.OrderServingExtendRecordDmcMsgReceiver
import app.push.MessageHandler
import app.util.OmegaEventSink
import app.util.Tracker
import com.didi.flp.v3.VDRLocationPlugin
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl
import com.didi.sdk.foundation.logger.Logger
import com.didi.sdk.foundation.passport.PassportManager
import com.didi.sdk.foundation.pay.BusinessPayPushReceiver
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.api.MsgGateUpload
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.speech.res.SpeechResManager
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper
import com.peltelin.driver.smartcall.SecurityCallMessageHandler
import com.peltelin.driver.util.MemoryDetectManager
import com.peltelin.driver.util.NavBackManager
import com.peltelin.driver.util.NavBackStyle
import dispatch.DispatchTaskManager
import driver.bootstrap.SdkBootstrap
import driver.business.DriverActivityRouter
import driver.business.DriverBizConfig
import hybrid.fusion.FusionLog
import hybrid.webview2.FusionWebViewFactory
import lifecycle.ActivityStack
import network.NetworkSetup
import omega.virtual.OmegaVirtualInitializer
import pool.WebViewPool
import security.DatabaseManager
import service.AutoService
import servicelocator.ComponentLocator
import serviceregistry.ProvidedService
import spi.RegisterService
import spi.ServiceImplementation

/**
 * The app: sets up the holders, registers the services and starts each part.
 */
class HHDriverApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is stored before any other step, so code run by the steps below can already call
        // getApplicationContext(); reading the lateinit field before this line throws.
        app = this
        AppContextHolder.getInstance().init(this)
        AppInfoHolder.getInstance().init(this)
        ActivityStack.instance().init(this)
        Logger.instance.configure(LogConfig(this))
        com.didi.sdk.tools.utils.ktx.init(this)
        // the executors read their config at first use; the remote one is kept for the next start
        Schedulers.worker.execute { ExecutorConfigStore.saveToPrefs(this) }
        Tracker.setSink(OmegaEventSink())
        // The !! throws at startup if a listed class lacks @RegisterService, and newInstance needs
        // an accessible no-argument constructor.
        for (service in SERVICES) {
            ServiceManager.getInstance()
                .register(service.getAnnotation(RegisterService::class.java)!!.value.java, service.newInstance())
        }
        // This follows the same pattern, keyed by each class's @ServiceImplementation value and
        // registered with ComponentLocator.
        for (component in COMPONENTS) {
            ComponentLocator.register(component.getAnnotation(ServiceImplementation::class.java)!!.value.java, component.newInstance())
        }
        ComponentLocator.register(DiPushListener::class.java, MarketingMsgPushListener())
        ComponentLocator.register(MessageHandler::class.java, SecurityCallMessageHandler())
        ComponentLocator.register(MessageHandler::class.java, OrderServingExtendRecordDmcMsgReceiver())
        ComponentLocator.register(MessageHandler::class.java, DispatchTaskManager())
        // @AutoService: the one instance, under each type that the annotation names
        val vdrPlugin = VDRLocationPlugin.getInstance()
        // If the annotation names two types, the loop runs twice and both registrations point at
        // the single vdrPlugin object.
        for (type in VDRLocationPlugin::class.java.getAnnotation(AutoService::class.java)!!.value) {
            ServiceManager.getInstance().register(type.java, vdrPlugin)
        }
        SdkBootstrap.init(this)
        NetworkSetup.init(this)
        OmegaVirtualInitializer.initialize(this)
        // Unlike the two lists above, these services are registered only after SdkBootstrap,
        // NetworkSetup and the Omega initializer have run.
        for (provided in PROVIDED) {
            ServiceManager.getInstance()
                .register(provided.getAnnotation(ProvidedService::class.java)!!.value.java, provided.newInstance())
        }
        // By this point app is set and the holders are filled; the recorder setup reads
        // isDebuggable() and keeps a lambda that asks AppContextHolder for the current activity.
        AudioRecorderInitHelper.init(this)
        DiPushCenter.init(this)
        // Fusion log lines go to logcat at debug level under the tag Fusion.
        FusionLog.setLogSink { Log.d("Fusion", it) }
        WebSetup.configure()
        WebViewPool.preload(FusionWebViewFactory(), this)
        NavBackManager.getInstance().registerLifecycle(this, NavBackStyle())
        MemoryDetectManager.start()
        TtsPlayer.initContext(this)
        SpeechResManager.instance.init(this)
        PassportManager.instance().initLogin()
        DatabaseManager.getInstance().init(this)
    }

    /**
     * This tests the FLAG_DEBUGGABLE bit of applicationInfo.flags, so it is true only when the
     * manifest marks the app debuggable.
     */
    fun isDebuggable(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        /** The classes marked @RegisterService. */
        private val SERVICES = listOf(DriverBizConfig::class.java, DriverActivityRouter::class.java)

        /** The classes marked @ServiceImplementation. */
        private val COMPONENTS = listOf(BusinessPayPushReceiver::class.java, MsgGateUpload::class.java)

        /** The classes marked @ProvidedService. */
        private val PROVIDED = listOf(AudioRecordContextImpl::class.java)
        /**
         * This is assigned at the top of onCreate and never reassigned here.
         */
        private lateinit var app: HHDriverApplication

        @JvmStatic
        fun getApplicationContext(): HHDriverApplication = app
    }
}
