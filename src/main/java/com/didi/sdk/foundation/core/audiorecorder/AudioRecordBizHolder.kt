package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.business.api.BusinessInfoProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionCheckFragment
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordConfig
import java.io.File
import java.util.UUID

/**
 * What the recorder knows of the business: the app's context and managers (from the service
 * config), the current recording's settings and session, the log and the listeners.
 */
object AudioRecordBizHolder {

    private val provider get() = AudioRecordServiceProviderImpl.instance

    val audioRecordLogger = AudioRecordLogger()

    val logger: AudioRecordLogger get() = audioRecordLogger

    val bizEventListenerDispatcher = BizEventListenerDispatcher()

    val context: Context get() = provider.appContext()

    val audioRecordContext: Context get() = context

    val businessId: String get() = BusinessInfoProvider.getInstance().businessId

    val userId: String get() = provider.passportManager.getUserId()

    /** Each recording file is named from this, the user and the session. */
    val fileNamePrefix: String get() = "record_${userId}_"

    val cacheDir: String get() = File(context.cacheDir, "audio_record").absolutePath

    /** The id of the current (or last) recording; new with each start. */
    @Volatile
    var sessionId: String = ""
        private set

    @Volatile
    var recordConfig: RecordConfig = RecordConfig("", 0, 1, 0, 0)
        private set

    val currentOrder: BizOrder? get() = provider.orderServingManager.getCurrentOrder()

    /** The app's uploader; without one every upload fails. */
    val audioUploader: BizAudioUploader
        get() = provider.resolveServiceConfig()?.bizManagers?.audioUploader ?: NoUploader

    /** A logged-in driver who has given the microphone permission. */
    fun isRecordAllowed(): Boolean =
        !provider.passportManager.isLogout() && MicPermissionCheckFragment.queryMicPermission(context)

    /** Scene code 0 is the plain in-trip recording; any other mixes in another source. */
    fun isDefaultScene(): Boolean = recordConfig.sceneCode == 0

    /**
     * Starts a session for a recording: keeps its settings, makes a new session id and the file it
     * goes to under the cache folder.
     */
    fun startSession(config: RecordConfig) {
        sessionId = UUID.randomUUID().toString()
        config.recordFile = File(cacheDir, "$fileNamePrefix$sessionId.pcm")
        recordConfig = config
    }

    private object NoUploader : BizAudioUploader {
        override fun upload(url: String, params: Map<String, Any>, callback: BizAudioUploader.AudioUploadCallback) {
            audioRecordLogger.log("no uploader set up, upload of ${params["file"]} failed")
            callback.onFailure()
        }
    }
}
