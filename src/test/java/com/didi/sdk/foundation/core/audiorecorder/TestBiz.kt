package com.didi.sdk.foundation.core.audiorecorder

import android.Manifest
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.peltelin.driver.app.third.audiorecorder.AudioRecordViewService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/**
 * The app's managers as the tests drive them, set up on the recorder service, and a microphone
 * that gives one second of audio every 100 ms.
 */
class TestBiz(topActivity: () -> FragmentActivity? = { null }) {
    val passport = Passport()
    val online = Online()
    val orders = Orders()
    val uploader = Uploader()
    val app: Application = RuntimeEnvironment.getApplication()

    init {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 320L)
                for (i in offsetInBytes until offsetInBytes + sizeInBytes) audioData[i] = (i % 7).toByte()
                return sizeInBytes
            }
        })
        val managers = AudioRecordBizManagers(online, orders, passport, AudioRecordViewService(app), null, uploader)
        AudioRecordService.getInstance().init(AudioRecordServiceConfig(app, false, topActivity, managers))
    }

    fun denyMic() = shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)

    fun grantMic() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

    /** Waits (up to 5 s) for the recorder to send a file. */
    fun awaitUpload(): Pair<String, Map<String, Any>> {
        val end = System.currentTimeMillis() + 5000
        while (uploader.calls.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        return uploader.calls.first()
    }

    class Passport(var logout: Boolean = false) : BizPassportManager {
        private val listeners = mutableListOf<BizPassportManager.LoginStateChangedListener>()
        override fun isLogout() = logout
        override fun getUserId() = "u1"
        override fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
            listeners += listener
        }

        fun login(isLogin: Boolean) {
            logout = !isLogin
            listeners.forEach { it.onLoginStateChanged(isLogin) }
        }
    }

    class Online(var online: Boolean = false, var recordCache: Boolean = false) : BizOnlineStateManager {
        var deniedTold = 0
        private val listeners = mutableListOf<BizOnlineStateManager.OnlineStateChangedListener>()
        override fun isOnline() = online
        override fun hasRecordCache() = recordCache
        override fun onMicPermissionDenied() {
            deniedTold++
        }

        override fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
            listeners += listener
        }
    }

    class Order(override val baseProductId: Int, override val isServingOrder: Boolean = true) : BizOrderServingManager.BizOrder {
        override val isFinishedOrCanceled = false
    }

    class Orders(var order: BizOrderServingManager.BizOrder? = null) : BizOrderServingManager {
        override fun hasOrderServing() = order?.isServingOrder == true
        override fun getCurrentOrder() = order
        override fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {}
        override fun addTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {}
    }

    /** Answers each upload with [response], or fails it when that is null. */
    class Uploader(var response: BizAudioUploader.UploadResponse? = BizAudioUploader.UploadResponse(0, "ok", 0)) : BizAudioUploader {
        val calls = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, Any>>>()
        override fun upload(url: String, params: Map<String, Any>, callback: BizAudioUploader.AudioUploadCallback) {
            calls += url to params
            response?.let { callback.onSuccess(it) } ?: callback.onFailure()
        }
    }
}
