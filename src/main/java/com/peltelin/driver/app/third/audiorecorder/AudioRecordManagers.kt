package com.peltelin.driver.app.third.audiorecorder

import android.os.Bundle
import com.didi.sdk.business.api.DriverInfoProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import gd0.SessionHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import order.OrderRepository
import org.json.JSONObject
import tts.TaskLifecycleCallback
import java.io.File
import java.io.IOException

/** The driver signed in to the login session, by the driver's id. */
internal object RecordPassportManager : BizPassportManager {
    override fun isLogout() = SessionHolder.getInstance().userInfo.accountKey.isEmpty()

    override fun getUserId() = DriverInfoProvider.getInstance().id.toString()

    /** The login session tells no one when the driver signs in or out. */
    override fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {}
}

/** The driver's online state; recordings are kept while the driver is online. */
internal object RecordOnlineStateManager : BizOnlineStateManager {
    override fun isOnline() = OnlineStateBusinessService.getService().isOnline

    override fun hasRecordCache() = isOnline()

    override fun onMicPermissionDenied() = AudioRecorderInitHelper.log("microphone permission denied while online")

    override fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) =
        OnlineStateBusinessService.getService().addOnlineStateListener(OnlineListener(listener))

    /** Going online or offline at the driver's tap is set by the driver (not passive). */
    private data class OnlineListener(val listener: BizOnlineStateManager.OnlineStateChangedListener) :
        OnlineStateBusinessServiceProvider.OnlineStateListener {
        override fun onStartOff(passive: Boolean, bundle: Bundle?) = listener.onOnlineStateChanged(true, !passive)

        override fun onEndOff(passive: Boolean, bundle: Bundle?) = listener.onOnlineStateChanged(false, !passive)
    }
}

/** The order in service: the unpaid order in the order store, of the signed-in driver's product. */
internal object RecordOrderServingManager : BizOrderServingManager {
    override fun hasOrderServing() = getCurrentOrder() != null

    override fun getCurrentOrder() = OrderRepository.getInstance().getStore().servingOrder()?.let(::bizOrder)

    /** Each order the store saves or marks paid; a paid order is finished. */
    override fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) =
        OrderRepository.getInstance().getStore().addListener(OrderListener(listener))

    private data class OrderListener(val listener: BizOrderServingManager.OrderOrStateChangedListener) : (OrderRepository.Order) -> Unit {
        override fun invoke(order: OrderRepository.Order) = listener.onOrderOrStateChanged(bizOrder(order))
    }

    private fun bizOrder(order: OrderRepository.Order): BizOrderServingManager.BizOrder = object : BizOrderServingManager.BizOrder {
        override val baseProductId = SessionHolder.getInstance().userInfo.productId
        override val isServingOrder = !order.paid
        override val isFinishedOrCanceled = order.paid
    }

    override fun addTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {}
}

/** The TTS player's speech; the player takes one callback, so the listener added last hears it. */
internal object RecordTtsService : TtsService {
    override fun addTtsListener(listener: TtsService.TtsListener) = TtsPlayer.setCallback(object : TaskLifecycleCallback {
        override fun onStart(id: Int) = listener.onTtsPlayStateChanged(true)

        override fun onProgress(id: Int, bytes: ByteArray, len: Int) {}

        override fun onDone(id: Int) = listener.onTtsPlayStateChanged(false)

        override fun onCancel(id: Int) = listener.onTtsPlayStateChanged(false)

        override fun onError(id: Int) = listener.onTtsPlayStateChanged(false)
    })
}

/**
 * POSTs a recording as a multipart form: the file named by the "file" parameter and the other
 * parameters as fields; the server answers its errno and errmsg in JSON.
 */
internal object RecordUploader : BizAudioUploader {
    private val client = OkHttpClient()

    override fun upload(url: String, params: Map<String, Any>, callback: BizAudioUploader.AudioUploadCallback) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((name, value) in params) {
            if (name == "file") {
                val file = File(value.toString())
                form.addFormDataPart(name, file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
            } else {
                form.addFormDataPart(name, value.toString())
            }
        }
        client.newCall(Request.Builder().url(url).post(form.build()).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure()

            override fun onResponse(call: Call, response: Response) {
                val answer = runCatching {
                    val json = JSONObject(response.use { it.body()!!.string() })
                    BizAudioUploader.UploadResponse(json.getInt("errno"), json.optString("errmsg"), json.optInt("retry"))
                }.getOrNull()
                if (answer == null) callback.onFailure() else callback.onSuccess(answer)
            }
        })
    }
}
