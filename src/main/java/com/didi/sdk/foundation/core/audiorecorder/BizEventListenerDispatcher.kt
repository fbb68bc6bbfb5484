/*
 * Keeps one listener collection per event kind, each built by its provider the first time it is
 * touched, and fans every incoming call out to that collection in its iteration order. App events
 * reach it through the listener interfaces it implements, while the recorder pushes its own events
 * through the notify methods. Registration and delivery share the same collections, so a listener
 * added before an event is called for it. Only record state listeners get anything at
 * registration: sticky ones are told of a running recording at once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.StickyAudioRecordStateListener

/**
 * Hands the app's events (online, login, order, serving, TTS) and the recorder's own events (state,
 * errors, length, uploads, microphone permission) to every listener registered for them. It is
 * itself registered with the app's managers when the service is configured.
 */
class BizEventListenerDispatcher : OnlineStateChangedListener, LoginStateChangedListener,
    OrderOrStateChangedListener, TravelServingStateChangedListener, TtsListener {

    /**
     * Each collection is made by lazy on the first add or dispatch, from its provider; plain
     * lazy(initializer) uses the synchronized mode, so each collection is made once even if
     * threads race to it.
     */
    private val onlineStateListeners by lazy(OnlineStateListenersProvider)
    private val loginStateListeners by lazy(LoginStateListenersProvider)
    private val orderOrStateListeners by lazy(OrderOrStateListenersProvider)
    private val servingStateListeners by lazy(ServingStateListenersProvider)
    private val ttsListeners by lazy(TtsListenersProvider)
    private val recordStateListeners by lazy(RecordStateListenersProvider)
    private val recordErrorListeners by lazy(RecordErrorListenersProvider)
    private val recordDurationListeners by lazy(RecordDurationListenersProvider)
    private val uploadListeners by lazy(AudioUploadListenersProvider)
    private val micPermissionListeners by lazy(MicPermissionChangedListenersProvider)

    fun addOnlineStateChangedListener(listener: OnlineStateChangedListener) {
        onlineStateListeners.add(listener)
    }

    fun addLoginStateChangedListener(listener: LoginStateChangedListener) {
        loginStateListeners.add(listener)
    }

    fun addOrderOrStateChangedListener(listener: OrderOrStateChangedListener) {
        orderOrStateListeners.add(listener)
    }

    fun addTravelServingStateChangedListener(listener: TravelServingStateChangedListener) {
        servingStateListeners.add(listener)
    }

    fun addTtsListener(listener: TtsListener) {
        ttsListeners.add(listener)
    }

    /**
     * A sticky listener that joins while a recording runs is told of its start at once.
     */
    fun addAudioRecordStateListener(listener: AudioRecordStateListener) {
        recordStateListeners.add(listener)
        // The listener is added before the check, so it also hears every later start and stop; a
        // plain AudioRecordStateListener that joins mid-recording hears only the stop.
        if (listener is StickyAudioRecordStateListener && AudioRecordServiceProviderImpl.instance.isRecording()) {
            listener.onAudioRecordStart()
        }
    }

    fun addAudioRecordErrorListener(listener: AudioRecordErrorListener) {
        recordErrorListeners.add(listener)
    }

    fun addAudioRecordDurationListener(listener: AudioRecordDurationListener) {
        recordDurationListeners.add(listener)
    }

    fun addAudioRecordUploadListener(listener: AudioRecordUploadListener) {
        uploadListeners.add(listener)
    }

    fun addMicPermissionChangedListener(listener: MicPermissionCheckCallback) {
        micPermissionListeners.add(listener)
    }

    /**
     * Each event goes to the listeners in the collection's order; an exception from one listener
     * leaves the later ones uncalled, since forEach does not catch it.
     */
    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        onlineStateListeners.forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }
    }

    override fun onOrderOrStateChanged(order: BizOrder) {
        orderOrStateListeners.forEach { it.onOrderOrStateChanged(order) }
    }

    override fun onTravelServingStateChanged(isServing: Boolean) {
        servingStateListeners.forEach { it.onTravelServingStateChanged(isServing) }
    }

    override fun onTtsPlayStateChanged(isPlaying: Boolean) {
        ttsListeners.forEach { it.onTtsPlayStateChanged(isPlaying) }
    }

    /**
     * Called by the recorder, not by an app manager; start and stop go to the same collection, so
     * each state listener hears both.
     */
    fun notifyAudioRecordStart() = recordStateListeners.forEach { it.onAudioRecordStart() }

    fun notifyAudioRecordStop() = recordStateListeners.forEach { it.onAudioRecordStop() }

    /**
     * errNo is passed through unchanged, for example ERROR_NO_PERMISSION (15) arrives at each
     * listener as 15.
     */
    fun notifyAudioRecordError(errNo: Int) = recordErrorListeners.forEach { it.onAudioRecordError(errNo) }

    /**
     * Each call carries the length the recorder passed in; nothing here counts or throttles the
     * calls.
     */
    fun notifyAudioRecordDuration(seconds: Long) = recordDurationListeners.forEach { it.onAudioRecordDuration(seconds) }

    /**
     * Each listener gets one of the two callbacks, picked by success; for example
     * notifyUploadResult("a.pcm", false) calls onUploadFailed("a.pcm") on every upload listener.
     */
    fun notifyUploadResult(filePath: String, success: Boolean) = uploadListeners.forEach {
        if (success) it.onUploadSuccess(filePath) else it.onUploadFailed(filePath)
    }

    /**
     * Chooses per listener in the same way as notifyUploadResult: true reaches
     * onPermissionGranted, false reaches onPermissionDenied.
     */
    fun notifyMicPermissionStateChanged(isGranted: Boolean) = micPermissionListeners.forEach {
        if (isGranted) it.onPermissionGranted() else it.onPermissionDenied()
    }
}
