package com.didi.sdk.audiorecorder.speechdetect.kws

import android.content.Context
import java.io.File

/**
 * The keyword-spotting model files kept on the device, in the app's "kws" folder.
 */
internal class KwsModelFileCache(context: Context) {

    private val dir = File(context.applicationContext.filesDir, "kws")

    /** Where the model of this name is (or will be) kept. */
    fun modelFile(name: String): File = File(dir, name)
}
