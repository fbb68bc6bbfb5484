package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.audiorecorder.model.UploadResponse
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionCheckFragment
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordConfig
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags
import com.didi.sdk.tools.utils.Schedulers
import recordcontext.AudioRecordContext
import recordupload.UploadService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.jvm.functions.Function0

/**
 * The recorder service: holds the app's config, records the microphone (16 kHz mono 16-bit PCM)
 * to the file the record context names, stops at the context's longest length, uploads the file
 * through the context's upload service and tells the listeners on the main thread.
 */
class AudioRecordServiceProviderImpl private constructor() : AudioRecordService {

    @Volatile
    private var serviceConfig: AudioRecordServiceConfig? = null
    private var appContextProvider: Function0<Context>? = null
    private var debuggableProvider: Function0<Boolean>? = null

    internal val passportManager = BizPassportManagerDelegate(PassportManagerProvider(this))
    internal val onlineStateManager = BizOnlineStateManagerDelegate(OnlineStateManagerProvider(this))
    internal val orderServingManager = BizOrderServingManagerDelegate(OrderServingManagerProvider(this))
    private val viewService = BizViewServiceDelegate { resolveServiceConfig()?.bizManagers?.viewService }

    private val micPermissionChecker by lazy {
        val topActivity = PermissionActivityProvider(this)
        MicPermissionChecker({ topActivity.invoke() }, passportManager, onlineStateManager, orderServingManager, viewService)
    }

    private val dispatcher get() = AudioRecordBizHolder.bizEventListenerDispatcher
    private val logger get() = AudioRecordBizHolder.audioRecordLogger

    @Volatile
    private var session: RecordSession? = null

    fun resolveServiceConfig(): AudioRecordServiceConfig? = serviceConfig

    internal fun appContext(): Context = checkNotNull(appContextProvider) { "AudioRecordService is not set up" }.invoke()

    internal fun isDebuggable(): Boolean = debuggableProvider?.invoke() ?: false

    override fun init(config: AudioRecordServiceConfig) {
        serviceConfig = config
        appContextProvider = AppContextProvider(config)
        debuggableProvider = DebuggableProvider(config)
        OnlineStateManagerProvider(this).invoke()?.addOnlineStateChangedListener(dispatcher)
        PassportManagerProvider(this).invoke()?.addLoginStateChangedListener(dispatcher)
        OrderServingManagerProvider(this).invoke()?.apply {
            addOrderOrStateChangedListener(dispatcher)
            addTravelServingStateChangedListener(dispatcher)
        }
        TtsServiceProvider(this).invoke()?.addTtsListener(dispatcher)
        // created now so that it follows the app's events from the start
        micPermissionChecker
        logger.log("AudioRecordService set up (debuggable = ${isDebuggable()})")
    }

    private fun recordContext(): AudioRecordContext? =
        ServiceManager.getInstance().findService(AudioRecordContext::class.java)

    override fun isAvailable(): Boolean = serviceConfig != null && recordContext() != null

    override fun isRecording(): Boolean = session?.flags?.let { it.isStarted && !it.isFinished } ?: false

    override fun startRecord(config: RecordConfig): Boolean = synchronized(this) {
        if (isRecording()) {
            logger.log("startRecord(${config.extraInfo}): already recording")
            return true
        }
        val recordContext = recordContext()
        if (serviceConfig == null || recordContext == null) return fail(AudioRecordService.ERROR_NOT_READY)
        if (!MicPermissionCheckFragment.queryMicPermission(recordContext.appContext)) {
            return fail(AudioRecordService.ERROR_NO_PERMISSION)
        }
        if (!recordContext.isRecordAllowed) return fail(AudioRecordService.ERROR_NOT_ALLOWED)
        AudioRecordBizHolder.startSession(config)
        val flags = RecordFlagsProvider()
        flags.addFlags(RecordFlags.FLAG_ENABLED)
        val file = File(recordContext.recordFilePath)
        val recorder = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, BUFFER_BYTES * 2)
        } catch (e: RuntimeException) {
            logger.error("opening the microphone failed", e)
            null
        }
        if (recorder == null || recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder?.release()
            return fail(AudioRecordService.ERROR_INIT_FAILED)
        }
        val out = try {
            file.parentFile?.mkdirs()
            FileOutputStream(file)
        } catch (e: IOException) {
            logger.error("opening $file failed", e)
            recorder.release()
            return fail(AudioRecordService.ERROR_FILE)
        }
        recorder.startRecording()
        if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.release()
            out.close()
            file.delete()
            return fail(AudioRecordService.ERROR_START_FAILED)
        }
        flags.setStarted()
        logger.log("recording ${recordContext.sessionId} to $file (${recordContext.caller}, scene ${recordContext.sceneCode})")
        session = RecordSession(recorder, out, file, flags, recordContext).also { it.start() }
        Schedulers.post(Runnable { dispatcher.notifyAudioRecordStart() })
        true
    }

    private fun fail(errNo: Int): Boolean {
        logger.log("recording could not start, error $errNo")
        Schedulers.post(Runnable { dispatcher.notifyAudioRecordError(errNo) })
        return false
    }

    override fun stopRecord() {
        session?.finish()
    }

    override fun extendRecord(seconds: Long) {
        val current = session ?: return
        val config = AudioRecordBizHolder.recordConfig
        val wanted = (current.recordedSeconds() + seconds).toInt()
        if (wanted > config.maxDuration) config.maxDuration = wanted
    }

    override fun addAudioRecordStateListener(listener: AudioRecordStateListener) = dispatcher.addAudioRecordStateListener(listener)

    override fun addAudioRecordErrorListener(listener: AudioRecordErrorListener) = dispatcher.addAudioRecordErrorListener(listener)

    override fun addAudioRecordDurationListener(listener: AudioRecordDurationListener) = dispatcher.addAudioRecordDurationListener(listener)

    override fun addAudioRecordUploadListener(listener: AudioRecordUploadListener) = dispatcher.addAudioRecordUploadListener(listener)

    override fun addMicPermissionChangedListener(listener: MicPermissionCheckCallback) = dispatcher.addMicPermissionChangedListener(listener)

    override fun triggerCheckMicPermission(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) =
        micPermissionChecker.triggerCheckMicPermission(scene, activity, callback)

    override fun requestMicPermission(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) =
        micPermissionChecker.requestMicPermission(scene, activity, callback)

    /**
     * One recording: a thread reads the microphone into the file until stopped or long enough,
     * then the file is uploaded.
     */
    private inner class RecordSession(
        private val recorder: AudioRecord,
        private val out: OutputStream,
        private val file: File,
        val flags: RecordFlags,
        private val recordContext: AudioRecordContext
    ) : Thread("audio-record") {

        @Volatile
        private var bytes = 0L

        @Volatile
        private var stopRequested = false

        fun recordedSeconds(): Long = bytes / BYTES_PER_SECOND

        /** Asks the thread to stop and waits (briefly) for the file to be closed. */
        fun finish() {
            stopRequested = true
            if (currentThread() !== this) join(STOP_WAIT_MILLIS)
        }

        override fun run() {
            val buffer = ByteArray(BUFFER_BYTES)
            var reported = 0L
            var error = 0
            while (!stopRequested) {
                val read = recorder.read(buffer, 0, buffer.size)
                if (read < 0) {
                    error = AudioRecordService.ERROR_READ_FAILED
                    break
                }
                try {
                    out.write(buffer, 0, read)
                } catch (e: IOException) {
                    error = AudioRecordService.ERROR_FILE
                    break
                }
                bytes += read
                val seconds = recordedSeconds()
                if (seconds > reported) {
                    reported = seconds
                    Schedulers.post(Runnable { dispatcher.notifyAudioRecordDuration(seconds) })
                }
                val max = recordContext.maxDuration
                if (max > 0 && seconds >= max) break
            }
            close(error)
        }

        private fun close(error: Int) {
            recorder.stop()
            recorder.release()
            try {
                out.close()
            } catch (ignore: IOException) {
            }
            flags.setFinished()
            if (error != 0) flags.setError()
            logger.log("recording ${recordContext.sessionId} stopped after ${recordedSeconds()} s (error $error)")
            Schedulers.post(Runnable {
                if (error != 0) dispatcher.notifyAudioRecordError(error)
                dispatcher.notifyAudioRecordStop()
            })
            upload()
        }

        private fun upload() {
            flags.setUploading()
            val path = file.absolutePath
            val params = hashMapOf<String, Any>(
                "file" to path,
                "session_id" to recordContext.sessionId,
                "business_id" to recordContext.businessId,
                "user_id" to recordContext.userId,
                "caller" to recordContext.caller,
                "client_type" to recordContext.clientType,
                "scene_code" to recordContext.sceneCode,
                "record_type" to recordContext.recordType,
                "extra_info" to recordContext.buildExtraInfo().orEmpty(),
                "timezone_offset" to recordContext.timezoneOffset,
                "duration" to recordedSeconds(),
                "audio_format" to recordContext.audioFormat
            )
            val url = HostConfig.instance().baseHost + UPLOAD_PATH
            recordContext.uploadService.upload(url, params, object : UploadService.Callback {
                override fun onSuccess(response: UploadResponse) {
                    flags.clearUploading()
                    val saved = response.errno == 0
                    if (saved) flags.setSaved()
                    logger.log("upload of $path: errno ${response.errno} ${response.errmsg.orEmpty()}")
                    Schedulers.post(Runnable { dispatcher.notifyUploadResult(path, saved) })
                }

                override fun onFailed() {
                    flags.clearUploading()
                    logger.log("upload of $path failed")
                    Schedulers.post(Runnable { dispatcher.notifyUploadResult(path, false) })
                }
            })
        }
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val BYTES_PER_SECOND = SAMPLE_RATE * 2L
        /** 100 ms of audio per read. */
        private const val BUFFER_BYTES = 3200
        private const val STOP_WAIT_MILLIS = 2000L
        private const val UPLOAD_PATH = "/audio/record/upload"

        @JvmStatic
        val instance: AudioRecordServiceProviderImpl by lazy { AudioRecordServiceProviderImpl() }
    }
}
