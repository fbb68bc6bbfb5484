package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * What the host app hands to the recorder: its context, whether it is a debug build, the page on
 * top (for permission checks and dialogs) and the app's managers.
 */
class AudioRecordServiceConfig(
    val appContext: Context,
    val isDebuggable: Boolean,
    private val topActivity: () -> FragmentActivity?,
    val bizManagers: AudioRecordBizManagers?
) {

    /** The page on top now, read on each call. */
    val activity: FragmentActivity?
        get() = topActivity()

    /**
     * The app's managers; each may be left null (and set later) while the part that owns it is not
     * there.
     */
    class AudioRecordBizManagers(
        var onlineStateManager: BizOnlineStateManager? = null,
        var orderServingManager: BizOrderServingManager? = null,
        var passportManager: BizPassportManager? = null,
        var viewService: BizViewService? = null,
        var ttsService: TtsService? = null,
        var audioUploader: BizAudioUploader? = null
    ) {

        interface BizOnlineStateManager {
            fun isOnline(): Boolean

            /** Whether recordings are kept for this driver (a recording cache is set up). */
            fun hasRecordCache(): Boolean

            fun onMicPermissionDenied()

            fun addOnlineStateChangedListener(listener: OnlineStateChangedListener)

            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        interface BizOrderServingManager {
            fun hasOrderServing(): Boolean

            fun getCurrentOrder(): BizOrder?

            fun addOrderOrStateChangedListener(listener: OrderOrStateChangedListener)

            fun addTravelServingStateChangedListener(listener: TravelServingStateChangedListener)

            interface BizOrder {
                val baseProductId: Int
                val isServingOrder: Boolean
                val isFinishedOrCanceled: Boolean
            }

            interface OrderOrStateChangedListener {
                fun onOrderOrStateChanged(order: BizOrder)
            }

            interface TravelServingStateChangedListener {
                fun onTravelServingStateChanged(isServing: Boolean)
            }
        }

        interface BizPassportManager {
            fun isLogout(): Boolean

            fun getUserId(): String

            fun addLoginStateChangedListener(listener: LoginStateChangedListener)

            interface LoginStateChangedListener {
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        /** The app's dialogs, toasts and cards for the microphone permission. */
        interface BizViewService {
            fun createPermissionFloatCardView(activity: FragmentActivity): View?

            fun showMicPermisDeniedTipDialogBeforeGoOnline(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog?

            fun showGoOnlineWithRecordCache(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog?

            fun showServingTip(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog?

            fun showAIAssistantTip(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog?

            fun showDefaultScene(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog?

            fun showToast(msg: String)

            interface BizDialog {
                fun dismiss()
            }
        }

        interface TtsService {
            fun addTtsListener(listener: TtsListener)

            interface TtsListener {
                fun onTtsPlayStateChanged(isPlaying: Boolean)
            }
        }

        /** Sends a finished recording to the app's servers. */
        interface BizAudioUploader {
            fun upload(url: String, params: Map<String, Any>, callback: AudioUploadCallback)

            interface AudioUploadCallback {
                fun onSuccess(response: UploadResponse)

                fun onFailure()
            }

            class UploadResponse(val errno: Int, val errmsg: String?, val retry: Int)
        }
    }
}
