/*
 * init must set the target folder before any download runs. start or download(type) picks models
 * from SpeechResConfig and queues them on one daemon thread. A type stays in inFlight from
 * queueing until its run ends, so a repeat request for it in that window is dropped. Each run
 * writes a .part file, checks the MD5, and renames the file into place. Only then does it save the
 * path and digest to SpeechResSP. After a run that gets a type, it reports the result and the time
 * taken when tracking is on.
 */
package com.didi.speech.res.download

import android.content.Context
import appconfig.SpeechLogger2
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.speech.res.store.SpeechResSP
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import speech.SpeechResConfig
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Downloads the speech resources that SpeechResConfig lists into the app's files
 * ("speech_res/<type>/<file name>"), one at a time, checks each against its MD5 when one is
 * given, and records the file in SpeechResSP.
 */
class SpeechResDownloadManager private constructor() {
    companion object {
        private val INSTANCE = SpeechResDownloadManager()
        const val EVENT_DOWNLOAD = "tech_speech_res_download"

        @JvmStatic
        fun getInstance(): SpeechResDownloadManager = INSTANCE
    }

    private val client = OkHttpClient()
    /**
     * A single thread means files download strictly one after another. Being a daemon, it does not
     * keep the process alive.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "speech-res").apply { isDaemon = true } }
    /**
     * The set is concurrent because add happens on the caller's thread and remove happens on the
     * worker.
     */
    private val inFlight = ConcurrentHashMap.newKeySet<String>()
    /**
     * If a run starts before init, reading this throws. The exception is caught in download,
     * logged, and counted as a failure.
     */
    private lateinit var dir: File

    fun init(context: Context) {
        dir = File(context.applicationContext.filesDir, "speech_res")
    }

    /** Fetches every listed resource, while the remote switch allows it. */
    fun start() {
        // The switch is read again on every start call.
        if (!SpeechResConfig.isEnabled()) {
            SpeechLogger2.log("speech res download switch off")
            return
        }
        SpeechResConfig.getResList().forEach { download(it) }
    }

    /** Fetches the listed resource of this type, unless its download is under way. */
    fun download(resType: String) {
        // When several models share a type, only the first in the list is fetched.
        val model = SpeechResConfig.getResList().firstOrNull { it.type == resType }
        if (model == null) {
            SpeechLogger2.error("no speech res of type $resType")
            return
        }
        download(model)
    }

    private fun download(model: DownloadModel) {
        // A model without a type is skipped silently, with no log and no tracking.
        val type = model.type ?: return
        // add returns false when the type is already queued or running, so the call returns
        // without queueing a second task.
        if (!inFlight.add(type)) return
        executor.execute {
            val start = System.currentTimeMillis()
            val ok = try {
                fetch(type, model)
            } catch (e: Exception) {
                SpeechLogger2.error("$type download failed: $e")
                false
            } finally {
                // The type is cleared even when fetch throws, so a later call can retry it.
                inFlight.remove(type)
            }
            // The cost is measured from when the task began running on the worker, not from when
            // it was queued.
            if (SpeechResConfig.isTrackEnabled()) {
                SdkConfigHolder.getTracker().trackEvent(EVENT_DOWNLOAD, mapOf(
                    "type" to type, "result" to if (ok) 1 else 0, "cost" to System.currentTimeMillis() - start))
            }
        }
    }

    private fun fetch(type: String, model: DownloadModel): Boolean {
        // An absolute URL parses directly. Otherwise the string is appended to baseHost as is, so
        // a relative path needs its own separator. If both parses fail, the URL is null.
        val url = model.url?.let { HttpUrl.parse(it) ?: HttpUrl.parse(HostConfig.instance().baseHost + it) }
        if (url == null) {
            SpeechLogger2.error("$type has no url")
            return false
        }
        // A URL ending in "/" has an empty last segment, so the type is used as the file name. For
        // example, type "tts" then gives speech_res/tts/tts.
        val target = File(File(dir, type), url.pathSegments().last().ifEmpty { type })
        val part = File(target.path + ".part")
        target.parentFile?.mkdirs()
        // The call is synchronous on the worker thread, and use closes the response on every path.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                SpeechLogger2.error("$type download: HTTP ${response.code()}")
                return false
            }
            // outputStream truncates any .part file left from an earlier run.
            part.outputStream().use { body.byteStream().copyTo(it) }
        }
        val md5 = md5(part)
        // A null or empty expected MD5 skips the check. The comparison ignores case, so upper-case
        // hex matches the computed lower-case value.
        if (!model.md5.isNullOrEmpty() && !model.md5.equals(md5, ignoreCase = true)) {
            SpeechLogger2.error("$type md5 mismatch: $md5")
            part.delete()
            return false
        }
        // The record is saved only after the rename succeeds, so SpeechResSP is never given the
        // path of a .part file.
        if (!part.renameTo(target)) return false
        // The computed digest is stored even when the model gave none.
        SpeechResSP.getInstance().save(type, target.absolutePath, md5)
        SpeechLogger2.log("$type downloaded to ${target.absolutePath}")
        return true
    }

    /**
     * Reads the file in 8 KB chunks and prints each byte as two lower-case hex digits. A byte of
     * 0x0a becomes "0a", and the whole digest is 32 characters.
     */
    private fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
