package com.didi.sdk.audiorecorder.speechdetect.kws

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Fetches a keyword-spotting model file into the local cache.
 */
internal class KwsModelFileDownloader(context: Context) {

    private val cache = KwsModelFileCache(context)

    /**
     * Saves the file at [url] as the model [name]; the old file stays until the new one is whole.
     * Null when the download fails.
     */
    fun download(url: String, name: String): File? {
        val target = cache.modelFile(name)
        val part = File(target.path + ".part")
        return try {
            target.parentFile?.mkdirs()
            URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            if (part.renameTo(target)) target else null
        } catch (e: IOException) {
            part.delete()
            null
        }
    }
}
